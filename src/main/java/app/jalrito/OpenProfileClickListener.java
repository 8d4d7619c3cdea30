/*
 * On a click on a match card, it logs an analytics event with the current user's jid and the
 * card's jid. It then opens UserDetailActivity for that jid with a slide-in-from-bottom
 * transition, marked with the source match_card and the root discovery.
 */
package app.jalrito;

import androidx.collection.ArrayMap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class OpenProfileClickListener implements View.OnClickListener {
	
	public final MatchAdapter adapter;
	public final VCProto.MatchAnchorItem item;
	
	public OpenProfileClickListener(MatchAdapter adapter, VCProto.MatchAnchorItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		String jid = item.jid;
		
		ArrayMap params = AnalyticsEvents.newParams();
		params.put("user_jid", AccountManager.getCurrentJid());
		params.put("target_jid", jid);
		AnalyticsEvents.sendEvent("event_home_page_card_click", params);
		
		Activity activity = adapter.activity;
		String anchorJid = item.jid;
		String source = "match_card";
		Intent intent = new Intent(activity, UserDetailActivity.class);
		
		intent.putExtra("jid", anchorJid);
		intent.putExtra("source", source);
		intent.putExtra("root", "discovery");
		intent.putExtra("fromCard", true);
		
		// Request code 1 returns the result to the adapter's activity. overridePendingTransition
		// must come right after startActivityForResult to apply to this launch.
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
	}
}
