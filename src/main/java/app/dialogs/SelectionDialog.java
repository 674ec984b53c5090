/*
 * Shows a titled list of strings with a divider between rows. The row equal to selectedItem shows
 * a check icon. A tapped row closes the dialog and is then reported through SelectionListener. The
 * adapter, the title view and the row views exist only after onCreate has run on the first show().
 * Rows come from the adapter's data.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;

import app.widgets.ListDivider;

public class SelectionDialog extends Dialog {

    public static final int ZERO = 0;


    public TextView titleView;


    public RecyclerView recyclerView;


    /**
     * Matched with item.equals(selectedItem) when each row is bound; null matches no row. Rows
     * already on screen keep their icon state until they are bound again.
     */
    public String selectedItem;


    public BaseQuickAdapter<String, BaseViewHolder> adapter;


    public Context context;


    public SelectionListener listener;


    public SelectionDialog(Context context, SelectionListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selection);

        setCanceledOnTouchOutside(true);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = -2;
        getWindow().setAttributes(params);

        titleView = findViewById(R.id.title_view);

        recyclerView = findViewById(R.id.recycler_view);
        ListDivider listDivider = new ListDivider(context, 1);
        // The divider drawable is set before the decoration is added, so the first layout already
        // draws it.
        listDivider.drawable = ResourceUtils.getDrawable(R.drawable.list_divider_horizontal);
        recyclerView.addItemDecoration(listDivider);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_item_selection_dialog) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_label, item);
                // The icon is shown only for the row whose text equals selectedItem, for example
                // "B" when selectedItem is "B".
                helper.setVisible(R.id.selected_icon, item.equals(selectedItem));
            }
        };
        recyclerView.setAdapter(adapter);

        // The dialog is dismissed before the choice is handed on.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            dismiss();
            // The item is read from the adapter's data at the tapped position, and the cast
            // assumes that data holds Strings.
            listener.onItemSelected((String) quickAdapter.getItem(position));
        });
    }


    @Override
    public void setTitle(int id) {
        // Writes to the layout's own title view rather than the window title, so it must be called
        // after onCreate has bound titleView.
        titleView.setText(id);
    }


    public interface SelectionListener {


        void onItemSelected(String item);
    }
}
