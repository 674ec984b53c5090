/*
 * Lets the user pick one string from a grid. The adapter built in the constructor draws each cell
 * and marks the one equal to selectedFormat, and a tap on a cell goes through setSelectedFormat,
 * which redraws the grid and keeps the confirm button's enabled state in step. onCreate attaches
 * the adapter to a four-column grid and the buttons to onClick, which dismisses the dialog and
 * then passes the confirmed choice to the listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Target-format picker: a grid of format names at the bottom of the screen. A tap selects a
 * format; confirm closes the dialog and hands the selected format to the listener (confirm is
 * disabled while nothing is selected). The owner fills formatAdapter with setList and may
 * preselect a suggestion with setSelectedFormat, or start with none (clearSelection, as the batch
 * conversions do).
 */
public class FormatDialog extends Dialog implements View.OnClickListener {

    /**
     * The format names shown; filled by the owner with setList, before or after show().
     */
    public BaseQuickAdapter<String, BaseViewHolder> formatAdapter;


    /**
     * May be null, in which case confirm only closes the dialog.
     */
    private FormatSelectListener listener;

    /**
     * Compared with equals against each item, so a value that is not in the list leaves every cell
     * unmarked while confirm is still enabled.
     */
    private String selectedFormat;

    private FancyButton confirmButton;

    private FancyButton cancelButton;


    public FormatDialog(Context context) {
        // Without a listener, confirm only closes the dialog until setFormatSelectListener
        // supplies one.
        this(context, null);
    }


    public FormatDialog(Context context, FormatSelectListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        formatAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_item_format) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.format_label, item);
                // The selected cell is drawn through the selected state of its views.
                helper.itemView.setSelected(item.equals(selectedFormat));
            }
        };
        // The tapped item becomes the selection; tapping the same cell again keeps it selected,
        // because a tap never clears the selection.
        formatAdapter.setOnItemClickListener((adapter, view, position) ->
                setSelectedFormat(formatAdapter.getItem(position)));
    }


    /**
     * Sets the listener that receives the confirmed format (replacing the constructor's).
     */
    public void setFormatSelectListener(FormatSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Marks format as selected; null selects nothing.
     */
    public void setSelectedFormat(String format) {
        selectedFormat = format;
        // Every cell is bound again, so the old mark is removed and the new one drawn in the same
        // pass.
        formatAdapter.notifyDataSetChanged();
        // Before onCreate the button does not exist; onCreate then applies the same rule from
        // selectedFormat.
        if (confirmButton != null) {
            confirmButton.setEnabled(selectedFormat != null);
        }
    }


    /**
     * Selects nothing, so the user has to pick a format before confirming.
     */
    public void clearSelection() {
        setSelectedFormat(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_format);

        // Unlike the input dialogs, an outside tap closes this picker, and then no listener is
        // called.
        setCanceledOnTouchOutside(true);

        // Full width, height following the content, pinned to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Four cells per row, so eight formats fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(formatAdapter);

        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(selectedFormat != null);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismiss();
        } else if (view == confirmButton && selectedFormat != null) {
            // The dialog is dismissed before the listener runs, so a listener that starts work
            // finds the picker already closing.
            dismiss();
            if (listener != null) {
                listener.onFormatSelected(selectedFormat);
            }
        }
    }


    /**
     * Receives the format the user confirmed (a name from AudioFormat, VideoFormat or ImageFormat).
     */
    public interface FormatSelectListener {
        void onFormatSelected(String format);
    }
}
