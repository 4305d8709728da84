/*
 * Elastic easing curve for Android animations: the constructor fixes a variant (0 in, 1 out, 2
 * in-out), an amplitude and a period. getInterpolation sends each input to the matching formula.
 */
package com.ixnevex.assembly.interpolator;

import android.view.animation.Interpolator;

/** 弹力缓冲器 */
public class ElasticInterpolator implements Interpolator {
	private float amplitude;
	private float period;
	private int type;

	public ElasticInterpolator(int type, float amplitude, float period) {
		this.type = type;
		this.amplitude = amplitude;
		this.period = period;
	}

	@Override
	public float getInterpolation(float input) {
		if (type == 0) {
			return in(input, amplitude, period);
		} else if (type == 1) {
			return out(input, amplitude, period);

		} else if (type == 2) {
			return inout(input, amplitude, period);

		}
		// Any other type yields 0 for every input.
		return 0;
	}

	/*
	 * t : 当前进度 (0 <= t <= 1)
	 * 
	 * a : 振幅, p : 周期
	 */
	private float in(float t, float a, float p) {
		float s;
		if (t == 0)
			return 0;
		if (t >= 1)
			return 1;
		if (p == 0)
			p = 0.3F;
		// Amplitudes below 1 become 1 with a quarter-period shift; larger ones use asin(1/a),
		// which stays in range.
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else
			s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));

		// t is shifted inside pow, and Java evaluates left to right, so sin sees the shifted t.
		return (float) -(a * Math.pow(2, 10 * (t -= 1)) * Math
				.sin((t - s) * (2 * Math.PI) / p));
	}

	private float out(float t, float a, float p) {
		float s;
		if (t == 0)
			return 0;
		if (t >= 1)
			return 1;
		if (p == 0)
			p = 0.3F;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else {
			s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		}
		// Example a=1, p=0.3, t=0.5: s=0.075, 2^-5=0.03125, sine term 0.5, result 1.015625, past
		// 1.
		return (float) (a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) + 1);
	}

	private float inout(float t, float a, float p) {
		float s;
		if (t == 0)
			return 0;
		if (t >= 1)
			return 1;
		if (p == 0)
			p = .3F * 1.5F; // 0.45F;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else
			s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));

		// The first half runs the in curve scaled by -0.5, the second the out curve scaled by 0.5
		// plus 1.
		t *= 2;
		if (t < 1) {
			t -= 1;
			return (float) (-.5 * (a * Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / p)));
		}
		t -= 1;
		return (float) (a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) * .5 + 1);
	}
}
