package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.r_2;
import com.blankj.utilcode.util.s_2;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.WebViewActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.listeners.ButtonClickListener;
import app.util.ViewBindings;

/**
 * Dialog asking the user to accept the user license agreement and the privacy policy.
 */
public class AgreementDialog extends Dialog {

    public static final int ZERO = 0;


    public TextView agreementText;


    public FancyButton agreeButton;


    public FancyButton disagreeButton;


    public AgreementCallback callback;


    public AgreementDelegate delegate;


    public AgreementDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);

        setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor an outside tap closes it. The only way out
        // is through the listeners on the two buttons.
        setCancelable(false);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of r_2.a(), truncated toward zero: 1000 gives 800. The height wraps the
        // content.
        params.width = (int) (r_2.a() * 0.8);
        params.height = -2;
        getWindow().setAttributes(params);

        agreementText = findViewById(R.id.agreement_information);
        agreeButton = findViewById(R.id.agree_button);
        disagreeButton = findViewById(R.id.disagree_button);

        agreeButton.setOnClickListener(new ButtonClickListener(this, 3));
        disagreeButton.setOnClickListener(new DialogClickListener(this, 1));


        // The text is built in reading order: welcome, license link, "and", privacy link, closing
        // tips. Plain segments use printedTextView and the two link segments use colorPrimary.
        TextView textView = agreementText;
        SpanUtils spanUtils = new SpanUtils(textView);
        spanUtils.a(s_2.a(R.string.welcome));
        spanUtils.d = ViewBindings.getColor(R.color.printedTextView);
        spanUtils.a(s_2.a(R.string.userLicenseAgreement));
        spanUtils.d(ViewBindings.getColor(R.color.colorPrimary), false, new View.OnClickListener() {


            public void onClick(View view) {
                // Each link passes its title under EXTRA_TITLE and its address under EXTRA_LINK,
                // together with WebViewActivity.class.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", s_2.a(R.string.user_license_agreement));
                bundle.putString("EXTRA_LINK", "https://legal.example/FormatU.html");
                com.blankj.utilcode.util.a_2.e(bundle, WebViewActivity.class);
            }
        });
        spanUtils.a(s_2.a(R.string.and));
        spanUtils.d = ViewBindings.getColor(R.color.printedTextView);
        spanUtils.a(s_2.a(R.string.privacyPolicy));
        spanUtils.d(ViewBindings.getColor(R.color.colorPrimary), false, new View.OnClickListener() {


            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", s_2.a(R.string.privacy_policy));
                bundle.putString("EXTRA_LINK", "https://legal.example/FormatP.html");
                com.blankj.utilcode.util.a_2.e(bundle, WebViewActivity.class);
            }
        });
        spanUtils.a(s_2.a(R.string.agreementTips1));
        spanUtils.d = ViewBindings.getColor(R.color.printedTextView);
        spanUtils.c();

        callback = callback;
        delegate = delegate;
    }


    public interface AgreementDelegate {
    }


    public interface AgreementCallback {
    }
}
