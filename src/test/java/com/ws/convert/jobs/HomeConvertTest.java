package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.folder.FolderPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's buttons, each from its tap to its result. */
@RunWith(RobolectricTestRunner.class)
public class HomeConvertTest {
    @Test
    public void convertsAVideo() throws Exception {
        MainActivity main = main();
        FolderPresenter home = (FolderPresenter) main.fragments.get(0);
        File clip = video("clip.mp4");
        tap(home.binding.filterButton18);
        pick(picked(clip, "video/mp4", 2000, 320, 240));
        assertTrue(home.convertFormatDialog.isShowing());
        tap(home.convertFormatDialog.findViewById(com.ws.convert.R.id.confirm_button));
        waitFor("the converted video", () -> homeFiles(home).size() == 1);
        FileInfo mkv = homeFiles(home).get(0);
        assertEquals(".mkv", mkv.getExtension());
        next(main, VideoDetailActivity.class);
    }
}
