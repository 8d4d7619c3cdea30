/*
 * Holds the app name, read from resources once at class initialization, so App.instance must
 * already be set.
 */
package resource;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

public abstract class AppNameHolder {
  public static final String APP_NAME = App.instance.getResources().getString(R.string.app_name);
}
