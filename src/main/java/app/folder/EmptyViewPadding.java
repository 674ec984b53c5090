/*
 * Copies the tag scroller's height into the empty view's bottom padding and also saves it in
 * preferences under EMPTY_VIEW_PADDING_BOTTOM.
 */
package app.folder;

public class EmptyViewPadding implements Runnable {
    private final HomeFragment presenter;

    public EmptyViewPadding(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // getHeight returns 0 before layout, so this must run after the scroller has been laid
        // out.
        int footerHeight = presenter.binding.tagScroller.getHeight();
        presenter.presenter.repository.prefsHelper.spUtils.put("EMPTY_VIEW_PADDING_BOTTOM", footerHeight);
        presenter.emptyView.setPadding(0, 0, 0, footerHeight);
    }
}
