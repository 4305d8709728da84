package com.lorverio.lib.mmpay;

public final class R {
	private R() {
	}

	public static final class drawable {
		public static final int pay_icon_back = 0x7f08050a;
		public static final int pay_h5_progress = 0x7f0804fe;
		public static final int pay_ic_ccb = 0x7f0804ff;
		public static final int pay_ic_huawei = 0x7f080500;
		public static final int pay_ic_meizu = 0x7f080501;
		public static final int pay_ic_oppo = 0x7f080502;
		public static final int pay_ic_pa = 0x7f080503;

		public static final int pay_ic_sumsang = 0x7f080505;
		public static final int pay_ic_vivo = 0x7f080506;
		public static final int pay_ic_weixin = 0x7f080507;
		public static final int pay_ic_xiaomi = 0x7f080508;
		public static final int pay_ic_zhifubao = 0x7f080509;
		public static final int pay_ic_quick_pass = 0x7f080504;

		private drawable() {
		}
	}

	public static final class id {
		public static final int pay_tv_title = 0x7f09077b;
		public static final int pay_toolbar = 0x7f09077a;
		public static final int pay_progressbar = 0x7f090764;
		public static final int pay_iv_back = 0x7f090763;

		public static final int pay_webview = 0x7f09077e;
		private id() {
		}
	}

	public static final class layout {
		public static final int pay_activity_h5 = 0x7f0c0319;

		private layout() {
		}
	}

	public static final class string {
		public static final int pay_canceled = 0x7f0f0414;
		public static final int pay_fail = 0x7f0f0415;
		public static final int pay_params_error = 0x7f0f0416;
		public static final int pay_success = 0x7f0f0417;
		public static final int pay_union_pay_device_error = 0x7f0f0418;
		public static final int pay_unknow_error = 0x7f0f0419;
		public static final int pay_wechat_device_error = 0x7f0f041a;

		private string() {
		}
	}

	public static final class style {
		public static final int Pay_ProgressBar = 0x7f1000e1;
		public static final int Theme_Transparent = 0x7f100195;

		private style() {
		}
	}

}
