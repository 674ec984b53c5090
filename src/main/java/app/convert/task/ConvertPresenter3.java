/*
 * Presenter bound to a FileSelectionView that adds nothing to BasePresenter beyond passing the
 * repository up.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.FileSelectionView;

public class ConvertPresenter3 extends BasePresenter<FileSelectionView> {
    public ConvertPresenter3(AppContext repository) {
        super(repository);
    }
}
