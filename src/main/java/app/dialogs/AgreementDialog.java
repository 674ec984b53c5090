/*
 * Shows a modal agreement dialog whose text mixes plain segments with two tappable links, each of
 * which opens WebViewActivity with a title and an address in a Bundle. Tapping agree dismisses the
 * dialog and calls callback.onAgree(); tapping disagree dismisses it and calls
 * delegate.onDisagree(). The owner must therefore set callback and delegate before the user can
 * tap either button. Views are looked up and the text is built in onCreate, so the public view
 * fields stay null until the dialog is first shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.WebViewActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

public class AgreementDialog extends Dialog {

    public static final int ZERO = 0;


    public TextView agreementText;


    public FancyButton agreeButton;


    public FancyButton disagreeButton;


    /** Set by the owner before show(); told on agree. */
    public AgreementCallback callback;


    /** Set by the owner before show(); told on disagree. */
    public AgreementDelegate delegate;


    public AgreementDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);

        // With both flags false, neither the back key nor a touch outside closes the dialog, so
        // the two buttons are the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);


        // The attributes object is changed in place and then written back with setAttributes,
        // which makes the window apply the new size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen width, truncated: 1000 gives 800. The height wraps the
        // content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = -2;
        getWindow().setAttributes(params);

        agreementText = findViewById(R.id.agreement_information);
        agreeButton = findViewById(R.id.agree_button);
        disagreeButton = findViewById(R.id.disagree_button);

        // Either button closes the dialog and then tells the owner: agree -> callback.onAgree(),
        // disagree -> delegate.onDisagree().
        agreeButton.setOnClickListener(view -> {
            dismiss();
            callback.onAgree();
        });
        disagreeButton.setOnClickListener(view -> {
            dismiss();
            delegate.onDisagree();
        });


        TextView textView = agreementText;
        // SpanUtils builds the text in call order: each setForegroundColor or setClickSpan styles
        // the segment appended just before it.
        SpanUtils spanUtils = SpanUtils.with(textView);
        spanUtils.append(StringUtils.getString(R.string.welcome));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        spanUtils.append(StringUtils.getString(R.string.userLicenseAgreement));
        // The segment gets the primary colour and, with false, no underline; a tap opens
        // WebViewActivity, passing the title and link under the EXTRA_TITLE and EXTRA_LINK keys.
        spanUtils.setClickSpan(ColorUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {


            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", StringUtils.getString(R.string.user_license_agreement));
                bundle.putString("EXTRA_LINK", "https://legal.example/FormatU.html");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        });
        spanUtils.append(StringUtils.getString(R.string.and));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        spanUtils.append(StringUtils.getString(R.string.privacyPolicy));
        // Same pattern as the agreement link, with the privacy-policy title and address.
        spanUtils.setClickSpan(ColorUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {


            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", StringUtils.getString(R.string.privacy_policy));
                bundle.putString("EXTRA_LINK", "https://legal.example/FormatP.html");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        });
        spanUtils.append(StringUtils.getString(R.string.agreementTips1));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        // create() puts the assembled segments into agreementText, so it has to stay after the
        // last append.
        spanUtils.create();
    }


    /**
     * Told when the user refuses the agreement.
     */
    public interface AgreementDelegate {
        void onDisagree();
    }


    /**
     * Told when the user accepts the agreement.
     */
    public interface AgreementCallback {
        void onAgree();
    }
}
