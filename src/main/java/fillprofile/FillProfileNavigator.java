package fillprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.profile.FillAgeActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * Opens the "improve profile" screen (FillAgeActivity: avatar, nickname, age) from the "me"
 * header's edit icon, with the personal info the header holds ("RESP_CODE") and where it was
 * opened from ("source", e.g. "edit_data"; the screen's own default is "import_data").
 */
public final class FillProfileNavigator {

    public static void open(Context context, VCProto.GetManualPersonalInfoV2Response info, String source) {
        Intent intent = new Intent(context, FillAgeActivity.class);
        intent.putExtra("RESP_CODE", info);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    private FillProfileNavigator() {
    }
}
