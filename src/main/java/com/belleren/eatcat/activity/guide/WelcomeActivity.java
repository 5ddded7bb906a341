/*
 * Shows a splash layout for three seconds, then opens either the guide or the main tabs. initData
 * starts a 3000 ms CountDownTimer whose onFinish calls redirect. redirect reads the first-launch
 * flag from SysCache and, when it is set, clears it before opening GuideActivity; otherwise it
 * opens TabMainActivity.
 */
package com.belleren.eatcat.activity.guide;

import android.os.Bundle;
import android.os.CountDownTimer;

import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cache.SysCache;

public class WelcomeActivity extends BaseActivity {

	private MyCount mc;

	@Override
	protected void init( Bundle savedInstanceState ) {
		setContentView(R.layout.activity_welcome);
		ButterKnife.bind( this );
	}

	@Override
	protected void initData() {
		// The 1000 ms tick interval has no effect because onTick is empty; only the finish
		// matters.
		mc = new MyCount( 3000, 1000 );
		mc.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps onFinish from calling redirect after the screen has been destroyed.
		mc.cancel();
	}

	@Override
	public String getCls() {
		return "WelcomeActivity";
	}

	private void redirect() {
		SysCache cache = SysCache.init(this);
		if( cache.getFirstIntoApp() )
		{
			cache.setFirstIntoApp(false);
			readyGoThenKill( GuideActivity.class, null );
		}else{
			readyGoThenKill( TabMainActivity.class, null );
		}

	}
	class MyCount extends CountDownTimer {

		public MyCount( long millisInFuture, long countDownInterval ) {
			super( millisInFuture, countDownInterval );
		}

		@Override
		public void onFinish() {
			redirect();
		}

		@Override
		public void onTick( long millisUntilFinished ) {

		}
	}

    @Override
    protected void respSuccess(Object resp, int requestID) {

    }

    @Override
    protected void respError(VolleyError error) {

    }
}
