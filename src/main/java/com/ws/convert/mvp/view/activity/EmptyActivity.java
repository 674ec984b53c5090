/*
 * Shows an inflated root-only layout with a title bar whose title text is set empty; the back
 * button closes the screen.
 */
package com.ws.convert.mvp.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import java.util.Objects;

import app.convert.task.Loadable;
import app.ui.binding.RootOnlyBinding;

import app.ui.binding.TitleBarBinding;

public class EmptyActivity extends BaseActivity<RootOnlyBinding, Loadable> {

	@Override
	public void initViews() {
		View view = getLayoutInflater().inflate(2131558432, null, false);
		Objects.requireNonNull(view, "rootView");
		LinearLayoutCompat root = (LinearLayoutCompat) view;
		binding = new RootOnlyBinding(root);
		// The title bar is bound from the same root, so init can reach its back button and title.
		viewHelper = TitleBarBinding.bind(root);
	}

	@Override
	public void init() {
		((AppCompatTextView) viewHelper.titleText).setText("");
		setClickListeners((FancyButton) viewHelper.backButton);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == (FancyButton) viewHelper.backButton) {
			finish();
		}
	}
}
