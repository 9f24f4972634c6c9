package ralnerex.customservice.utils.storage;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageUtil {
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A new file named by the time in the pictures folder of external storage: .jpg for
     * MEDIA_TYPE_IMAGE, .mp4 for any other type.
     */
    public static File getOutputMediaFile(int type) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/customservice");
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, (type == MEDIA_TYPE_IMAGE ? "IMG_" : "VID_") + stamp + (type == MEDIA_TYPE_IMAGE ? ".jpg" : ".mp4"));
    }
}
