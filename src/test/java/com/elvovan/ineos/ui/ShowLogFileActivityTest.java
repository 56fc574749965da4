/*
 * Signs in, opens the log-file screen from the main drawer and checks that it lists exactly one
 * file, named after today's date. The test then taps that file's share icon and checks that it
 * starts a plain-text ACTION_SEND intent whose stream is a FileProvider content URI for that file.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowLogFileActivityTest extends AppTestBase {

    @Test
    public void listsTheDailyLogAndSharesItThroughTheFileProvider() {
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        drawerItem(main, R.id.logFiles);
        ShowLogFileActivity files = next(main, ShowLogFileActivity.class);

        RecyclerView list = files.findViewById(R.id.file_list);
        // The expected name uses the app's pattern: day, month and four-digit year with no
        // separators, then .txt.
        String today = new SimpleDateFormat("ddMMyyyy").format(new Date()) + ".txt";
        assertEquals(1, list.getChildCount());
        assertEquals(today, ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        list.getChildAt(0).findViewById(R.id.share_icn).performClick();
        // getNextStartedActivity removes and returns the intent that Robolectric recorded when the
        // share click started an activity.
        Intent share = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://elvovan.opensesame.provider/files/" + today, uri.toString());
    }
}
