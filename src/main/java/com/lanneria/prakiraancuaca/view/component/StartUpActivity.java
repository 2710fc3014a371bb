/*
 * Sets up the start screen: it shows the app name with the installed version name and a
 * description, stores false under the splash preference key, logs a start message, starts the
 * application facade with this activity and then asks ActivityFactory to open the splash screen.
 * Android calls onStart after onCreate, so the analytics notification in onStart goes out after
 * that startup work. Each lifecycle method catches every exception and reports it as a
 * "LogCommand" notification instead of throwing it.
 */
package com.lanneria.prakiraancuaca.view.component;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.R;
import com.lanneria.prakiraancuaca.model.domain.analytics.Analytics;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;

public class StartUpActivity extends Activity {
	
	/**
	 * The simple class name, "StartUpActivity", used as the tag in log entries and as the
	 * analytics screen name.
	 */
	public static final String NAME = StartUpActivity.class.getSimpleName();
	
	private TextView title;
	
	private TextView description;
	
	private TextView development;
	
	private ApplicationFacade facade = ApplicationFacade.getInstance();
	
	@Override
	protected void onStart() {
		try {
			super.onStart();
			
			// The analytics object is built from this activity and its name, then handed to the
			// facade as the body of a "StartGoogleAnalyticCommand" notification.
			Analytics analytics = new Analytics(this, NAME);
			ApplicationFacade.getInstance().sendNotification("StartGoogleAnalyticCommand", analytics);
		} catch (Exception e) {
			ApplicationFacade
				.getInstance()
				.sendNotification(
						"LogCommand", 
						LogFactory.newLogError(NAME, "Can't start", e));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_start_up);
			
			title = (TextView) findViewById(R.id.title);
			description = (TextView) findViewById(R.id.description);
			development = (TextView) findViewById(R.id.development);
			// getPackageInfo throws NameNotFoundException if the package is not found; that is
			// caught below. With versionName "1.2" the title reads as the app name, two spaces,
			// then "1.2".
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionNumber = pinfo.versionName;
			title.setText(getString(R.string.app_name) + "  " + versionNumber);
			description.setText(getString(R.string.app_description));
			
			// Development label is shown only when the development flag is "TRUE"
			if ("FALSE".equals("TRUE")) {
				development.setVisibility(View.VISIBLE);
			} else {
				development.setVisibility(View.GONE);
			}
			
			// commit writes synchronously, so the false value is stored before startUp and the
			// splash request below run.
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean(getString(R.string.splash), false);
			editor.commit();
			
			facade.sendNotification("LogCommand", LogFactory.newLogDebug(NAME, "START APPLICATION"));
			facade.startUp(this);
			
			ActivityFactory.NewActivity(ActivityFactory.SPLASH);
		} catch (Exception e) {
			// Any failure above skips every later step; for example, if getPackageInfo throws, the
			// preference is not reset, the facade is not started and the splash screen is not
			// opened.
			ApplicationFacade
				.getInstance()
				.sendNotification(
						"LogCommand", 
						LogFactory.newLogError(NAME, "Can't create activity", e));
		}
	}
	
}
