/*
 * Keeps a few static values shared across screens (a start flag, a names string and a list of
 * related drama infos) and formats sizes. Cached videos are looked up on external storage under
 * appfactory/videocach/, named by the MD5 of the URL plus ".mp4". Sizes are divided by 1024 until
 * below 1024 and labelled KB, M, G or T, with two decimals.
 */
package com.ixnevex.newsmodule.utils;

import android.os.Environment;
import android.widget.TextView;

import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.newsmodule.drama.DramaHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransferTools {
    public static boolean isStart=true;
    public static String DramaNames;
    private static ArrayList<DramaHelper.DramaRelatedInfos> PositiveInfos;
    public static ArrayList<DramaHelper.DramaRelatedInfos> getPositiveInfos(){
        return PositiveInfos;
    }
    public static void setPositiveInfos(ArrayList<DramaHelper.DramaRelatedInfos> list){
        PositiveInfos=list;
    }
    public static void setDataNull(){
        PositiveInfos=null;
    }
    public static long getFileSize(String url){
        // Returns 0 when the file is missing or is not a regular file.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(url) + ".mp4";
        File file = new File(sdPath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return 0;
    }
    public  static void setTextSizes(TextView size,long sizes){
        String tx="";
        // sizes/1024 is long division before the float conversion, so partial kilobytes are
        // dropped: 1536 bytes gives 1 and prints "1.00KB".
        float sizess=sizes/1024;
        if(sizess<1024){
            tx="KB";
        }else{
            sizess=sizess/1024;
            if(sizess<1024){
                tx="M";
            }else{
                sizess=sizess/1024;
                if(sizess<1024){
                    tx="G";
                }else{
                    sizess=sizess/1024;
                    tx="T";
                }
            }
        }
        // ".00" needs no integer digit, so a value under 1 prints without one, for example 500
        // bytes gives 0 and prints ".00KB"; 3145728 bytes gives 3072 KB, then 3.0, printed
        // "3.00M".
        DecimalFormat    decimalFormat=new DecimalFormat(".00");
        size.setText(decimalFormat.format(sizess)+tx);
    }
    public static void checkFileSize(TextView size, String url){
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(url) + ".mp4";
        File file = new File(sdPath);
        // When the file is missing, the TextView is left unchanged.
        if (file.exists() && file.isFile()) {
            String tx="";
            float sizess=file.length()/1024;
            if(sizess<1024){
                tx="KB";
            }else{
                sizess=sizess/1024;
                if(sizess<1024){
                    tx="M";
                }else{
                    sizess=sizess/1024;
                    if(sizess<1024){
                        tx="G";
                    }else{
                        sizess=sizess/1024;
                        tx="T";
                    }
                }
            }
            DecimalFormat    decimalFormat=new DecimalFormat(".00");

            size.setText(decimalFormat.format(sizess)+tx);


        }
    }
    public static String getNetKib(float kib){
        String tx="";
        // Float division keeps fractions, and the input is divided by 1024 before the first label,
        // so 2048 gives "2.00KB".
        float sizess=kib/1024;
        if(sizess<1024){
            tx="KB";
        }else{
            sizess=sizess/1024;
            if(sizess<1024){
                tx="M";
            }else{
                sizess=sizess/1024;
                if(sizess<1024){
                    tx="G";
                }else{
                    sizess=sizess/1024;
                    tx="T";
                }
            }
        }
        DecimalFormat    decimalFormat=new DecimalFormat(".00");

        return decimalFormat.format(sizess)+tx;

    }
}
