/*
 * Shows an untitled list of strings with a divider between rows. The row equal to selectedItem
 * shows a check icon. A tapped row closes the dialog and its text is then handed to
 * ChoiceListener. The adapter and the row views exist only after onCreate has run on the first
 * show(). Rows come from the adapter's data.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;

import app.widgets.ListDivider;

public class SingleChoiceDialog extends Dialog {

    public static final int ZERO = 0;


    /**
     * Compared with item.equals(selectedItem) as each row is bound; null marks no row. Rows
     * already bound keep their icon until they are bound again.
     */
    public String selectedItem;


    public BaseQuickAdapter<String, BaseViewHolder> adapter;


    public Context context;


    public ChoiceListener listener;


    public SingleChoiceDialog(Context context, ChoiceListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice);

        setCanceledOnTouchOutside(true);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = -2;
        getWindow().setAttributes(params);

        RecyclerView recyclerView = findViewById(R.id.choice_list);

        ListDivider listDivider = new ListDivider(context, 1);
        // The divider drawable is set before the decoration is added, so the first layout already
        // uses it.
        listDivider.drawable = ResourceUtils.getDrawable(R.drawable.list_divider_horizontal);
        recyclerView.addItemDecoration(listDivider);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_item_single_choice_dialog) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.choice_label, item);
                // Only the row whose text equals selectedItem shows choice_icon; with selectedItem
                // "A", rows "A" and "B" show it and hide it respectively.
                helper.setVisible(R.id.choice_icon, item.equals(selectedItem));
            }
        };
        recyclerView.setAdapter(adapter);

        // The dialog is dismissed before the choice is handed on.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            dismiss();
            // The cast assumes the adapter's data holds Strings; the value handed on is the row's
            // text.
            listener.onItemSelected((String) quickAdapter.getItem(position));
        });
    }


    public interface ChoiceListener {


        void onItemSelected(String item);
    }
}
