/*
 * Builds the plugin configuration text for a native media player. It picks which native library
 * modules to list from the running SDK level, the CPU ABI, a feature list and the caller's codec
 * and parser subtype lists, and writes them as numbered [PluginN] sections. The constructor fills
 * three maps keyed by PluginKey (base modules, decoders, file parsers), the last two through
 * addCodecEntries and addParserEntries. buildConfigContent turns those maps into text, checking
 * that decoder and parser libraries exist under the given library path and picking a CPU-specific
 * decoder build. GenerateConfigFile writes that text to a file, GenerateDefaultConfigFile returns
 * it for a fixed default selection, and QueryRequiredModules lists the library file names the maps
 * refer to.
 */
package com.talmerex.MediaPlayer;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModuleManager {
	/**
	 * Pairs a module type with a subtype as a map key. It does not override equals or hashCode, so
	 * every new PluginKey is a distinct key. Two puts with the same numbers both stay in the map,
	 * and a lookup with a fresh key holding equal numbers would find nothing.
	 */
	private class PluginKey {

		public int type;
		public int subType;

		public PluginKey(int type, int subType) {
			this.type = type;
			this.subType = subType;
		}
	};

	/**
	 * Features that decide which base modules the constructor adds. Only HWDEC_SIPV is read from
	 * the caller's list; the constructor adds the other entries of featureList itself.
	 */
	public enum E_FEATURE_LIST {
		HW_GLRENDER, // Hardware GLRender
		HWDEC_MEDIACODEC, // Hardware Decoder By Media Codec
		HWDEC_QCOM_ICS, // Hardware Decoder For QCOM ICS
		HWDEC_AMLOGIC, // Hardware Decoder For Amlogic
		HWDEC_SIPV, // Hardware Decoder For SIPV
		PROTOCOL_RTSP,
		PROTOCOL_HTTP,
		PROTOCOL_HLS,
		PROTOCOL_LOCAL,
		PROTOCOL_MULTISRC
	};

	
	/**
	 * Decoder subtypes passed in by the caller and written as SubType in decoder sections.
	 * CODEC_SUBTYPE_ALL equals Integer.MAX_VALUE; when it is in the caller's list it selects every
	 * decoder in addCodecEntries. Several values equal file parser subtypes below (MP2, MP3, AAC,
	 * OGG, FLAC). They never clash because decoders and parsers go into separate maps under
	 * different types.
	 */
	public static final int CODEC_SUBTYPE_ALL = 0x7FFFFFFF;
	public static final int CODEC_SUBTYPE_H264 = 842413088;
	public static final int CODEC_SUBTYPE_H263 = 842412832;
	public static final int CODEC_SUBTYPE_RV40  = 1381381168;
	public static final int CODEC_SUBTYPE_RV30  = 1381380912;
	public static final int CODEC_SUBTYPE_RV20  = 1381380656;
	public static final int CODEC_SUBTYPE_RV10 = 1381380400;
	public static final int CODEC_SUBTYPE_WMV1 = 2003662385;
	public static final int CODEC_SUBTYPE_WMV2 = 2003662386;
	public static final int CODEC_SUBTYPE_WMV3 = 2003662387;
	public static final int CODEC_SUBTYPE_WMV9 = 2003662393;
	public static final int CODEC_SUBTYPE_WMV8 = 2003662392;
	public static final int CODEC_SUBTYPE_WMV7 = 2003662391;
	public static final int CODEC_SUBTYPE_WMA9PRO= 2003646832;
	public static final int CODEC_SUBTYPE_WMA = 2003656992;
	public static final int CODEC_SUBTYPE_AAC = 1633772320;
	public static final int CODEC_SUBTYPE_MP3 = 1836069664;
	public static final int CODEC_SUBTYPE_H265 = 1751479907;
	public static final int CODEC_SUBTYPE_MJPEG = 1835692135;
	public static final int CODEC_SUBTYPE_MPEG1 = 1836082993;
	public static final int CODEC_SUBTYPE_MPEG2 = 1836082994;
	public static final int CODEC_SUBTYPE_MPEG4 = 1832154739;
	public static final int CODEC_SUBTYPE_XVID = 2021026148;
	public static final int CODEC_SUBTYPE_MP4V = 1836070006;
	public static final int CODEC_SUBTYPE_DIVX = 1684633208;
	public static final int CODEC_SUBTYPE_MPEG4ASP = 1832154721;
	public static final int CODEC_SUBTYPE_MP43 = 1836069939;
	public static final int CODEC_SUBTYPE_VP6F = 1987065446;
	public static final int CODEC_SUBTYPE_VP6A = 1987065441;
	public static final int CODEC_SUBTYPE_VP8 = 1987065888;
	public static final int CODEC_SUBTYPE_S263 = 1932670515;
	public static final int CODEC_SUBTYPE_DX50 = 1685599536;
	public static final int CODEC_SUBTYPE_RACP = 1918985072;	//	ra aac audio
	public static final int CODEC_SUBTYPE_AC3 = 1633891104;
	public static final int CODEC_SUBTYPE_DENT_AC3 = 1684956532;
	public static final int CODEC_SUBTYPE_MP2 = 1836069408;
	public static final int CODEC_SUBTYPE_IMAADPCM = 1768776033;
	public static final int CODEC_SUBTYPE_G726 = 926037536;
	public static final int CODEC_SUBTYPE_AMRNB = 1634562670;
	public static final int CODEC_SUBTYPE_AMRWB = 1634562679;
	public static final int CODEC_SUBTYPE_DIVX3 = 1684633139;
	public static final int CODEC_SUBTYPE_LPCM = 2003199084;
	public static final int CODEC_SUBTYPE_OGG = 1869047584;
	public static final int CODEC_SUBTYPE_FLAC = 1718378851;
	public static final int CODEC_SUBTYPE_QCELP = 1902342176;
	public static final int CODEC_SUBTYPE_RAAC = 1918984547;
	public static final int CODEC_SUBTYPE_RCOOK = 1668247403;
	
	/**
	 * File parser subtypes. FILE_PARSER_SUBTYPE_ALL in the caller's list selects every parser in
	 * addParserEntries, and each selected parser is written with type MODULE_TYPE_FILE_PARSER.
	 */
	public static final int FILE_PARSER_SUBTYPE_ALL = 1885432940;
	public static final int FILE_PARSER_SUBTYPE_RM = 1919754272;
	public static final int FILE_PARSER_SUBTYPE_FLV = 1718384160;
	public static final int FILE_PARSER_SUBTYPE_ASF_STREAMING = 1634952736;
	public static final int FILE_PARSER_SUBTYPE_TS = 1953701920;
	public static final int FILE_PARSER_SUBTYPE_AVI = 1635150112;
	public static final int FILE_PARSER_SUBTYPE_MKV = 1835759136;
	public static final int FILE_PARSER_SUBTYPE_MP4 = 1836069920;
	public static final int FILE_PARSER_SUBTYPE_MP2 = 1836069408;
	public static final int FILE_PARSER_SUBTYPE_MP3 = 1836069664;
	public static final int FILE_PARSER_SUBTYPE_AAC = 1633772320;
	public static final int FILE_PARSER_SUBTYPE_OGG = 1869047584;
	
	
	public static final int FILE_PARSER_SUBTYPE_FLAC = 1718378851;


	public static final int MODULE_TYPE_FILE_PARSER = 1886610802;

	/**
	 * Type written for every decoder section.
	 */
	private static final int DECODER_TYPE = 1684366180;
	
	private static final int PLAYERBASE_TYPE_B = 1886157170;
	private static final int PLAYERBASE_TYPE_C = 1886157170;
	private static final int PLAYERBASE_TYPE_E = 1953000802;
	private static final int PLAYERBASE_TYPE_F = 1953000802;
	private static final int PLAYERBASE_TYPE_G = 1836019827;
	private static final int PLAYERBASE_TYPE_H = 1836019827;
	
	private static final int MPPLAT_TYPE_I = 1684632432;
	private static final int MPPLAT_TYPE_J = 1684632432;
	
	private static final int SOURCEPARSER_TYPE_L = 1936747636;
	private static final int SOURCEPARSER_TYPE_K = 1936747636;

	/**
	 * Subtypes paired with SOURCEPARSER_TYPE_K or NS_RENDERER_TYPE to tell apart modules that
	 * share a type.
	 */
	private static final int MULTISRC_SUBTYPE = 1836412019;
	private static final int ASMESPLITER_SUBTYPE = 1634954597;
	private static final int NS_ECLAIR_SUBTYPE = 1852990819;
	private static final int NS_FROYO_SUBTYPE = 1852991097;
	private static final int NS_GINGERBREAD_SUBTYPE = 1852991330;

	private static final int AMLOGIC_READER_TYPE = 1634560119;

	private static final int ANDROID_READER_TYPE = 1634889059;

	/**
	 * Reader subtypes. READER_SUBTYPE_X is shared by the QCOM, Amlogic and SIPV hardware reader
	 * entries.
	 */
	private static final int SW_READER_SUBTYPE = 29559;
	private static final int READER_SUBTYPE_X = 26743;

	private static final int HW_QCOM_READER_TYPE = 1987195238;

	/**
	 * Renderer types chosen by SDK level in the constructor. All of them pair with
	 * RENDERER_SUBTYPE, except the GL renderer, which uses VIDEO_RENDERER_4_0_TYPE with
	 * GL_RENDERER_SUBTYPE.
	 */
	private static final int VIDEO_RENDERER_4_0_TYPE = 1987209571;
	private static final int VIDEO_RENDERER_4_2_TYPE = 1987209837;
	private static final int VIDEO_RENDERER_6_0_TYPE = 1987210605;

	private static final int NS_RENDERER_TYPE = 1987208558;

	private static final int SIPV_HW_READER_TYPE = 1987194988;

	private static final int SIPV_RENDERER_TYPE = 1987212137;

	private static final int RENDERER_SUBTYPE = 1987081074;
	private static final int SW_VIDEO_READER_TYPE = 1987208306;
	private static final int GL_RENDERER_SUBTYPE = 1735157107;
	

	/**
	 * Prefix put before every module name, both in Path lines and in QueryRequiredModules results;
	 * for example "h264dec" becomes libmv3_h264dec.
	 */
	private static String LIB_PREFIX = "libmv3_";
	
	public enum E_ARCH_TYPE {ARMV5TE, ARMV6, ARMV7A, X86};
	/**
	 * Computed once when the class loads, by reading /proc/cpuinfo, and then used by every
	 * instance's constructor and by buildConfigContent.
	 */
	private static E_ARCH_TYPE cpuArchType = getCPUArchType();
	

	/**
	 * Base modules mapped to library names. buildConfigContent writes these without checking that
	 * the files exist, unlike decoder and parser entries. HashMap iteration order is unspecified,
	 * so section numbers do not follow insertion order.
	 */
	private HashMap baseModules = new HashMap();
	/**
	 * Decoder and file parser entries. Each map is cleared and refilled only through
	 * addCodecEntries and addParserEntries, which the constructor calls.
	 */
	private HashMap codecModules = new HashMap();
	private HashMap parserModules = new HashMap();
	/**
	 * Features enabled for this instance. The constructor fills it, and later code only reads it.
	 */
	private ArrayList featureList = new ArrayList();
	/**
	 * Read once at construction. It drives renderer selection in the constructor and the JNI
	 * library choice in QueryRequiredModules.
	 */
	private int sdkVersion = Build.VERSION.SDK_INT;
	
	/**
	 * Creates an instance with empty maps and an empty feature list; because it is private,
	 * outside code must use the three-argument constructor.
	 */
	private ModuleManager() {
	}
	
	/**
	 * Builds the module maps. features may be null and is consulted only for HWDEC_SIPV.
	 * codecSubtypes and parserSubtypes select decoders and parsers, and null for either leaves
	 * that map empty. All feature flags must be in featureList before the base module checks below
	 * run, because those checks read it.
	 */
	@SuppressWarnings("unchecked")
	public ModuleManager(ArrayList<E_FEATURE_LIST> features, 
			ArrayList<Integer> codecSubtypes,
			ArrayList<Integer> parserSubtypes)
	{
		// 先插入必须存在的组件
		if(features != null && features.contains(E_FEATURE_LIST.HWDEC_SIPV))
			featureList.add(E_FEATURE_LIST.HWDEC_SIPV);
		
		
		// 添加特征
		featureList.add(E_FEATURE_LIST.HWDEC_MEDIACODEC);//默认添加mc
    	// These protocol features, together with MediaCodec, are added for every instance whatever
    	// the caller passed.
    	featureList.add(E_FEATURE_LIST.PROTOCOL_HTTP);
    	featureList.add(E_FEATURE_LIST.PROTOCOL_HLS);
    	featureList.add(E_FEATURE_LIST.PROTOCOL_LOCAL);
    	featureList.add(E_FEATURE_LIST.PROTOCOL_MULTISRC);
    	
    	// Outside the lite build, SIPV is added even when the caller did not ask for it. If the
    	// caller did, HWDEC_SIPV appears twice, which changes nothing because the list is only
    	// queried with contains.
    	if(!PlayerConfig.isLiteVersion)
    	{
	    	featureList.add(E_FEATURE_LIST.HWDEC_SIPV);
	    	featureList.add(E_FEATURE_LIST.HW_GLRENDER);
	    	featureList.add(E_FEATURE_LIST.PROTOCOL_RTSP);
    	}
    	
		// Core modules listed for every instance; several keys point at the same playerbase
		// library under different types.
		baseModules.put(new PluginKey(PLAYERBASE_TYPE_B, PLAYERBASE_TYPE_C), "playerbase");   //playerbase
		baseModules.put(new PluginKey(PLAYERBASE_TYPE_G, PLAYERBASE_TYPE_H), "playerbase");   //playerbase
		baseModules.put(new PluginKey(MPPLAT_TYPE_I, MPPLAT_TYPE_J), "mpplat");
		baseModules.put(new PluginKey(PLAYERBASE_TYPE_E, PLAYERBASE_TYPE_F), "playerbase");
		// Any of these three always-added protocols enables the main source parser.
		if(true == featureList.contains(E_FEATURE_LIST.PROTOCOL_HTTP) ||	// protocol_http
			true == featureList.contains(E_FEATURE_LIST.PROTOCOL_HLS) ||	// protocol_hls
			true == featureList.contains(E_FEATURE_LIST.PROTOCOL_LOCAL))
			baseModules.put(new PluginKey(SOURCEPARSER_TYPE_K, SOURCEPARSER_TYPE_L), "sourceparser");
			
		// multisrc		
		if(true == featureList.contains(E_FEATURE_LIST.PROTOCOL_MULTISRC))
			baseModules.put(new PluginKey(SOURCEPARSER_TYPE_K,
					MULTISRC_SUBTYPE), "sourceparser");
		
		// RTSP is in featureList only outside the lite build, so lite builds get no asmespliter
		// entry.
		if(true == featureList.contains(E_FEATURE_LIST.PROTOCOL_RTSP))
			baseModules.put(new PluginKey(SOURCEPARSER_TYPE_K, ASMESPLITER_SUBTYPE), "asmespliter");
		
		
		// The software video reader is listed at every SDK level.
		baseModules.put(new PluginKey(SW_VIDEO_READER_TYPE, SW_READER_SUBTYPE), "swvideoreader");

		// Renderer choice by SDK level. Levels 5–7, 8 and 9–13 each get one native-surface
		// renderer, and 14 and up go through the nested branches below. Levels below 5 get no
		// renderer entry.
		if (sdkVersion >= 5 && sdkVersion <= 7) {
			baseModules.put(new PluginKey(NS_RENDERER_TYPE,
					NS_ECLAIR_SUBTYPE), "nsvideorenderer_eclair");
		}
		else if (sdkVersion == 8) {
			baseModules.put(new PluginKey(NS_RENDERER_TYPE,
					NS_FROYO_SUBTYPE), "nsvideorenderer_froyo");
		}
		else if (sdkVersion >= 9 && sdkVersion <= 13) {
			baseModules.put(new PluginKey(NS_RENDERER_TYPE,
					NS_GINGERBREAD_SUBTYPE), "nsvideorenderer_gingerbread");
		}
		else if (sdkVersion >= 14) {
			// SDK 14–15 use the 4.0 renderer on every ABI; the ABI split below applies only from
			// 16 on.
			if (sdkVersion <= 15) {
				baseModules.put(new PluginKey(VIDEO_RENDERER_4_0_TYPE,
						RENDERER_SUBTYPE), "videorenderer_4.0");
				
				if(featureList.contains(E_FEATURE_LIST.HWDEC_QCOM_ICS))
					baseModules.put(new PluginKey(HW_QCOM_READER_TYPE,
							READER_SUBTYPE_X), "hwvideoreader_qcom8k_4.0");
					
			} else {
				// From SDK 16 on, 64-bit ARM and x86 ABIs use the unsuffixed "videorenderer"
				// library with the 6.0 type; the x86 substring also matches "x86_64". Other ABIs
				// pick by level: 16 gives 4.0, 17–22 gives 4.2, and 23 and up gives 6.0. For
				// example, SDK 21 on armeabi-v7a adds videorenderer_4.2.
				if(Build.CPU_ABI.contains("arm64-v8a") || Build.CPU_ABI.contains("x86")) 
				{
					baseModules.put(new PluginKey (VIDEO_RENDERER_6_0_TYPE, RENDERER_SUBTYPE), "videorenderer");
				}
				else 
				{
					if(sdkVersion <= 16)
					{
						baseModules.put(new PluginKey (VIDEO_RENDERER_4_0_TYPE, RENDERER_SUBTYPE), "videorenderer_4.0");
					}
					else if(sdkVersion <= 22)
					{
						baseModules.put(new PluginKey (VIDEO_RENDERER_4_2_TYPE, RENDERER_SUBTYPE), "videorenderer_4.2");
					}
					else
					{
						baseModules.put(new PluginKey (VIDEO_RENDERER_6_0_TYPE, RENDERER_SUBTYPE), "videorenderer_6.0");
					}
				}
				
				// HWDEC_MEDIACODEC is always in featureList, so the Android reader is added at
				// every SDK level from 16 on.
				if(featureList.contains(E_FEATURE_LIST.HWDEC_MEDIACODEC))
					baseModules.put(new PluginKey(SW_VIDEO_READER_TYPE, ANDROID_READER_TYPE), "androidreader");
			}
			
			// Applies only at SDK 14 and up; the GL renderer entry reuses VIDEO_RENDERER_4_0_TYPE
			// with its own subtype.
			if(featureList.contains(E_FEATURE_LIST.HW_GLRENDER))
			{
				baseModules.put(new PluginKey (VIDEO_RENDERER_4_0_TYPE, GL_RENDERER_SUBTYPE), "glrenderer");
			}
			
			if(featureList.contains(E_FEATURE_LIST.HWDEC_AMLOGIC))
				baseModules.put(new PluginKey(AMLOGIC_READER_TYPE,
					READER_SUBTYPE_X), "amvideoreader");
		}
						
		// Added at any SDK level, including below 14, when SIPV is enabled.
		if(featureList.contains(E_FEATURE_LIST.HWDEC_SIPV))
		{
			baseModules.put(new PluginKey(SIPV_HW_READER_TYPE,
					READER_SUBTYPE_X), "sipvhwvideoreader");
			baseModules.put(new PluginKey(SIPV_RENDERER_TYPE, RENDERER_SUBTYPE), "sipvideorenderer");
		}
		
		// Both calls clear their map before filling it, so the decoder and parser maps reflect
		// only the lists passed to this constructor.
		addCodecEntries(cpuArchType, codecSubtypes);
		addParserEntries(cpuArchType, parserSubtypes);
	}

	// Generate default config content, if client don't supply the config file,
	// use this routine
	// to create default config content
	public static String GenerateDefaultConfigFile(String lib_path) {
		// default codec list: h264, h265, mp3, aac
		// default parser list: mp4, flv, mp3
		Integer iSubType[] = {CODEC_SUBTYPE_H264, CODEC_SUBTYPE_H265, 
				CODEC_SUBTYPE_MP3, CODEC_SUBTYPE_AAC};
		Integer parserSubTypes[] = {FILE_PARSER_SUBTYPE_MP4, FILE_PARSER_SUBTYPE_FLV, 
				FILE_PARSER_SUBTYPE_MP3};
		
		// Passes null features, so only the always-added features are enabled, plus SIPV, GL
		// render and RTSP outside the lite build.
		ModuleManager manager = new ModuleManager(null, 
				new ArrayList<Integer>(Arrays.asList(iSubType)), 
				new ArrayList<Integer>(Arrays.asList(parserSubTypes)));

		// The result depends on which .so files exist under lib_path at the moment of this call.
		return manager.buildConfigContent(lib_path);
	}

	/**
	 * Builds the config text in three passes (base modules, then decoders, then parsers),
	 * numbering sections from 0 with one shared counter. The [Common] header with the final count
	 * is prepended at the end, because the count is known only after the file checks.
	 */
	private String buildConfigContent(String lib_path) {				
		String content = new String();
		Iterator iterator;
		int pluginCount = 0;

		// Base sections are written every time, with Path made by joining lib_path, the prefix and
		// the name. lib_path is used exactly as given, so it must end with its own separator or
		// the name is glued onto the last directory.
		iterator = baseModules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry m = (Map.Entry) iterator.next();
			PluginKey tmp = (PluginKey) m.getKey();
			// Base sections end with a single newline after Desc, while decoder and parser
			// sections add a blank line.
			content += String.format(
					"[Plugin%d]\nType=%d\nSubType=%d\nPath=%s%s%s.so\nDesc=\n",
					pluginCount, tmp.type, tmp.subType, lib_path, 
					LIB_PREFIX, (String)m.getValue());
			pluginCount++;
		}
		
		File file = null;
		// For each decoder, tries CPU-specific builds and then the plain build, and writes a
		// section only for a file that exists. The Path is that file's absolute path.
		iterator = codecModules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry m = (Map.Entry) iterator.next();
			PluginKey tmp = (PluginKey) m.getKey();
			String module_path = lib_path + LIB_PREFIX + (String) m.getValue();
			
			// 根据不同的arch类型选择合适的模块
			switch(cpuArchType)
			{
			// Cases fall through on purpose. With no match, ARMV7A tries _neon, then _arm11,
			// _arm9e and _x86 in turn; ARMV6 starts at _arm11, and so on down. The break inside
			// each if stops at the first existing file. Example: on ARMV6 with only
			// h264dec_arm9e.so present, "_arm9e" is appended.
			case ARMV7A:
				file = new File(module_path + "_neon.so");
				if(file.exists())
				{
					module_path += "_neon";
					break;
				}
			case ARMV6:
				file = new File(module_path + "_arm11.so");
				if(file.exists())
				{
					module_path += "_arm11";
					break;
				}
			case ARMV5TE:
				file = new File(module_path + "_arm9e.so");
				if(file.exists())
				{
					module_path += "_arm9e";
					break;
				}
			// Last candidate. If _x86 is missing, module_path stays unsuffixed and file points at
			// a missing file, which sends control to the plain .so check below.
			case X86:
				file = new File(module_path + "_x86.so");
				if(file.exists())
				{
					module_path += "_x86";	
				}
				break;
			default:
				break;
			} //switch
			
			// file is set here on every path, because each enum case assigns it before any break
			// and cpuArchType always holds one of those values.
			if (!(file.exists() == true)) {
				// use the default codec module, it maybe not OK, just let user
				// find the right file.
				file = new File(module_path + ".so");
			}
			
			// A decoder whose file is missing in every form is left out and does not count toward
			// PluginCount.
			if(file.exists() == true)
			{
				content += String.format(
					"[Plugin%d]\nType=%d\nSubType=%d\nPath=%s\nDesc=\n\n", pluginCount,
					tmp.type, tmp.subType, file.getAbsolutePath());
				pluginCount++;
			}
		}

		// Parsers have no CPU-specific builds; only the plain .so is checked.
		iterator = parserModules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry m = (Map.Entry) iterator.next();
			PluginKey tmp = (PluginKey) m.getKey();
			String module_path = lib_path + LIB_PREFIX + (String) m.getValue();

			file = new File(module_path + ".so");
			if (file.exists() == true) {
				// find the lib auto
				content += String.format(
						"[Plugin%d]\nType=%d\nSubType=%d\nPath=%s\nDesc=\n\n", pluginCount,
						tmp.type, tmp.subType, file.getAbsolutePath());			
				pluginCount++;
			} 
		}
				
		// Header counts only the sections actually written above, so codec and parser entries
		// whose files were skipped are not included.
		content = "[Common]\nPluginCount=" + pluginCount + "\n" + content;
		return content;
	}

	// Add the decoder modules for the requested codec subtypes
	private void addCodecEntries(E_ARCH_TYPE type, ArrayList subTypes) {
    	// Clearing first means the map reflects only this call's subTypes; a null list leaves it
    	// empty.
    	codecModules.clear();

		// 支持独立配置的文件解码器
		if(subTypes != null)
		{
			// Each check matches when the list holds either that subtype or CODEC_SUBTYPE_ALL;
			// contains compares Integer values through autoboxing. Several subtypes share one
			// library, yet each still gets its own section keyed by its own subtype.
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_AAC)) {
				codecModules.put(new PluginKey(DECODER_TYPE, 
						CODEC_SUBTYPE_AAC), "aachev2dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_AC3)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_AC3), "ac3dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_DENT_AC3)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_DENT_AC3), "ac3dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_IMAADPCM)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_IMAADPCM), "adpcmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_AMRNB)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_AMRNB), "amrnbcodec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_AMRWB)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_AMRWB), "amrwbcodec");
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_DIVX3)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_DIVX3), "divx3dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MP43)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MP43), "divx3dec");
				// use divx3dec decode mp43
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_FLAC)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_FLAC), "flacdec");
			}
			
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_H264)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_H264), "h264dec");
			}

			if(subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_H265))
			{
				// The library name keeps its mixed casing in both Path and QueryRequiredModules,
				// and the file on disk must match it exactly.
				codecModules.put(new PluginKey(DECODER_TYPE, CODEC_SUBTYPE_H265), "HEVCDecoder");
			}
			
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MJPEG)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MJPEG), "mjpegdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MP3)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MP3), "mp3dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MP2)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MP2), "mp3dec");
				// use mp3dec decode mp2
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MPEG2)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MPEG2), "mpeg2dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MPEG1)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MPEG1), "mpeg2dec");
				// use mpeg2dec decode mpeg1
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MPEG4)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MPEG4), "mpeg4h263dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_H263)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_H263), "mpeg4h263dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MPEG4ASP)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MPEG4ASP), "mpeg4h263dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_DX50)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_DX50), "mpeg4h263dec");
				// use mpeg4h263dec to decode CODEC_SUBTYPE_DX50
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_DIVX)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_DIVX), "mpeg4h263dec");
				// use mpeg4h263dec to decode CODEC_SUBTYPE_DIVX
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_XVID)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_XVID), "mpeg4h263dec");
				// use mpeg4h263dec to decode CODEC_SUBTYPE_XVID
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_MP4V)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_MP4V), "mpeg4h263dec");
				// use mpeg4h263dec to decode CODEC_SUBTYPE_MP4V
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_OGG))
			{
				codecModules.put(new PluginKey(DECODER_TYPE, 
						CODEC_SUBTYPE_OGG), "oggdec");
			}
			
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_QCELP)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_QCELP), "qcelp_dec");
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RCOOK)) {
				codecModules.put(new PluginKey(DECODER_TYPE, 
						CODEC_SUBTYPE_RCOOK), "ra8lbrdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RAAC)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_RAAC), "raacdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RACP)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_RACP), "raacdec");
				// use raacdec to decode CODEC_SUBTYPE_RACP
			}
		
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RV10)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_RV10), "rv1020dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RV20)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_RV20), "rv1020dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RV30)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_RV30), "rvdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_RV40)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_RV40), "rvdec");
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_S263)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_S263), "s263dec");
			}

			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_VP6A)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_VP6A), "vp6dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_VP6F)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_VP6F), "vp6dec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_VP8)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_VP8), "vp8dec");
			}
			
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMV1)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMV1), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMV2)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMV2), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMV3)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMV3), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMV9)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMV9), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMV8)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMV8), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMV7)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMV7), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMA9PRO)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMA9PRO), "wmdec");
			}
			if (subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_WMA)) {
				codecModules.put(new PluginKey(DECODER_TYPE,
						CODEC_SUBTYPE_WMA), "wmdec");
			}

			if(subTypes.contains(CODEC_SUBTYPE_ALL)
					|| subTypes.contains(CODEC_SUBTYPE_G726))
			{
				codecModules.put(new PluginKey(DECODER_TYPE, 
						CODEC_SUBTYPE_G726), "g726dec");
			}
		}
	}

	//基于不同配置要添加的ps， ts在这里配置
	private void addParserEntries(E_ARCH_TYPE type, ArrayList subTypes) {
		// Same pattern as addCodecEntries. The map is cleared first, null leaves it empty, and
		// each parser is chosen by its own subtype or by FILE_PARSER_SUBTYPE_ALL.
		parserModules.clear();
		if(subTypes != null)
		{
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_MP4)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_MP4), "mp4");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_FLV)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_FLV), "flv");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_AVI)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_AVI), "avi");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_MKV)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_MKV), "mkv");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_ASF_STREAMING)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_ASF_STREAMING), "asf_streaming");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_OGG)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_OGG), "ogg");
			}
			
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_AAC)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_AAC), "aac");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_MP3)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_MP3), "mp3");
			}
	
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_TS)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_TS), "ts");
			}
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_MP2)) {
				// The MP2 parser subtype selects the "ps" library.
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_MP2), "ps");
			}
			
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_RM)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_RM), "rm");
			}
			
			if (subTypes.contains(FILE_PARSER_SUBTYPE_ALL)
					|| subTypes.contains(FILE_PARSER_SUBTYPE_FLAC)) {
				parserModules.put(new PluginKey(MODULE_TYPE_FILE_PARSER,
						FILE_PARSER_SUBTYPE_FLAC), "flac");
			}
		}		
	}

	/**
	 * Starts from ARMV5TE and only ever returns ARMV5TE, ARMV6 or ARMV7A. Any exception while
	 * reading keeps the ARMV5TE default.
	 */
	public static E_ARCH_TYPE getCPUArchType() {
		E_ARCH_TYPE ret = E_ARCH_TYPE.ARMV5TE;

		try {
			FileReader fstream = new FileReader("/proc/cpuinfo");
			BufferedReader in = new BufferedReader(fstream, 8192);
			
			char tmp_buffer[] = new char[1024];			
			// A single read fills at most 1024 chars and may return fewer, so only the start of
			// /proc/cpuinfo is examined. Slots left unfilled stay '\0' and become part of the
			// string.
			in.read(tmp_buffer);

			in.close();

			String content = new String(tmp_buffer);
			String filter = content.toLowerCase();
			// Any "neon" in the examined text gives ARMV7A, without looking at the architecture
			// number.
			if (filter.contains("neon")) {
				ret = E_ARCH_TYPE.ARMV7A;
			} else {
				Log.d("", filter);
				// If the label is absent, indexOf returns -1 and start becomes 16, so the digit
				// scan begins at character 16 of the text.
				int start = filter.indexOf("cpu architecture:") + "cpu architecture:".length();

				// Takes the first digit after the label and reads only that one digit. Example:
				// "cpu architecture: 7" with no neon gives 7, hence ARMV6; "cpu architecture:
				// 5tej" gives 5, hence ARMV5TE. If no digit is found, arch stays 5.
				int arch = 5;
				for(int i = start; i < filter.length(); ++i)
				{
					char c = filter.charAt(i);
					if(c <= '9' && c >= '0')
					{
						arch = c - '0';
						break;
					}
				}
				
				Log.d("", "architecture " + arch);
                if(arch <= 5)
                {
                	ret = E_ARCH_TYPE.ARMV5TE;
                }
                else
                {
                	ret = E_ARCH_TYPE.ARMV6;
                }
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	//把配置信息写到目标文件中
	public void GenerateConfigFile(String lib_path, String path) {
		// Content is built before the file is touched, so a missing .so check uses the state at
		// call time. An IOException is logged, which can leave the file absent or partly
		// written with no return value to the caller.
		String content = buildConfigContent(lib_path);
		File f = new File(path);
		try {
			if (!f.exists()) {
				f.createNewFile();
			}

			// The stream is opened without append, so any earlier content of the file is replaced.
			FileOutputStream out = new FileOutputStream(f);
			// getBytes uses the platform default charset, which matters only for non-ASCII
			// characters in lib_path.
			out.write(content.getBytes());

			out.close();
		} catch (IOException e) {
			Log.e("ModuleManager", "failed to write config file " + path, e);
		}
	}

	//把支持所有library完整的list
	public ArrayList QueryRequiredModules() {
		// Collects library file names from all three maps and drops duplicates, so a library
		// shared by several subtypes, such as mpeg4h263dec, appears once. Names carry no CPU
		// suffix, unlike the paths buildConfigContent chooses.
		ArrayList ret = new ArrayList();
		Iterator iterator = baseModules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry m = (Map.Entry) iterator.next();
			PluginKey tmp = (PluginKey) m.getKey();
			String moduleName = LIB_PREFIX + (String) m.getValue() + ".so";
			if (ret.contains(moduleName) == false) {
				ret.add(moduleName);
			}
		}
		iterator = codecModules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry m = (Map.Entry) iterator.next();
			PluginKey tmp = (PluginKey) m.getKey();
			String moduleName = LIB_PREFIX + (String) m.getValue() + ".so";
			if (ret.contains(moduleName) == false) {
				ret.add(moduleName);
			}
		}

		iterator = parserModules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry m = (Map.Entry) iterator.next();
			PluginKey tmp = (PluginKey) m.getKey();
			String moduleName = LIB_PREFIX + (String) m.getValue() + ".so";
			if (ret.contains(moduleName) == false) {
				ret.add(moduleName);
			}
		}

		// These support libraries are appended without the duplicate check.
		ret.add(LIB_PREFIX + "platform.so");
		ret.add(LIB_PREFIX + "common.so");
		// SDK 5–13, 64-bit ARM and x86 ABIs get the plain jni library. Everything else, including
		// SDK below 5 on 32-bit ARM, gets jni_4.0. Example: SDK 21 on armeabi-v7a adds
		// libmv3_jni_4.0.so.
		if((sdkVersion >= 5 && sdkVersion <= 13) ||
				Build.CPU_ABI.contains("arm64-v8a") ||
				Build.CPU_ABI.contains("x86"))
		{
			ret.add(LIB_PREFIX + "jni.so");
		}
		else
		{
			ret.add(LIB_PREFIX + "jni_4.0.so");
		}
			
		
		return ret;
	}	
}
