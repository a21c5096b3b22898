/*
 * Starts TelActivity under Robolectric and checks that its title view shows the tel_ask string
 * resource. The expected text is read back from the activity, so the check follows the current
 * locale.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valsalor.palmarcity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelActivityTest {
    @Test
    public void showsItsTitle() {
        TelActivity activity = Robolectric.setupActivity(TelActivity.class);
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.tel_ask), title.getText().toString());
    }
}
