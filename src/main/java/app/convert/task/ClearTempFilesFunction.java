package app.convert.task;

import app.util.FileHelper;
import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.j_2;
import com.ws.convert.data.bean.Result;
import eb.o_2;

public class ClearTempFilesFunction implements o_2 {
    public ClearTempFilesFunction(MainEventPresenter mainEventPresenter) {

    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Acts on the temp directory only; the returned Result carries no object.
        i_2.h(FileHelper.getTempDir(), new j_2());
        Result result = new Result();
        return result;
    }
}
