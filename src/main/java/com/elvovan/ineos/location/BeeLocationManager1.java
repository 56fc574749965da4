package com.elvovan.ineos.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.elvovan.ineos.Settings;
import com.elvovan.ineos.utils.Logs;

/**
 * Asks for fine location updates every 4 s when built and passes each better fix to the callback.
 * A 30 s timer then reports failure unless disconnect has already run.
 */
public class BeeLocationManager1
{
	public static final String BROADCAST_ACTION = "Hello World";
	/**
	 * 60 * 1000 milliseconds is one minute. The timeout below uses half of it.
	 */
	private static final int DURATION_MINUTES = 60 * 1000;
	public Location previousBestLocation = null;
	/**
	 * This is static, so every instance compares against the same last fix and overwrites it.
	 */
	public static Location lastKnown;
	public IBeeLocationManagerCallbacks callbackListenr;

	public MyLocationListener listener;

	public android.location.LocationManager locationManager;
	// Object declaration for context
	private Context mContext;

	int counter = 0;
	private int tikTok = 0;

	private CountDownTimer countDownTimer;
	private Settings maabSettings;

	public class MyLocationListener implements LocationListener
	{

		public void onLocationChanged(final android.location.Location loc)
		{
			Logs.e( "got_location1" , "Location changed" );
			if ( isBetterLocation( loc , lastKnown ) )
			{
				double latitude = loc.getLatitude();
				double longitude = loc.getLongitude();

				if(callbackListenr != null) {
					// lastKnown still holds the previous fix here. It is replaced only after the
					// callback returns.
					Logs.i("got_location1" , "send loc::>> " + lastKnown);
					Logs.i("check_send","Got the location successfully");
					callbackListenr.gotLocation(loc);
				}

				lastKnown = loc;
				Logs.i( "got_location1" , loc.getLatitude() + " : " + loc.getLongitude() + " >> " + loc.getProvider() );
			}
			else {
				Logs.i( "got_location1" , "In else" );
			}
		}

		public void onProviderDisabled( String provider )
		{
			Logs.e("got_location1", provider);
			// A disabled provider counts as a failed fix. Failure is reported with a null
			// exception and updates stop.
			if(callbackListenr != null)
				callbackListenr.failedToConnect( null );
			disconnect();
		}

		public void onProviderEnabled( String provider )
		{
		}

		@Override
		public void onStatusChanged( String provider , int status , Bundle extras )
		{

		}
	}

	public BeeLocationManager1()
	{
	}

	public BeeLocationManager1( Context context , IBeeLocationManagerCallbacks listener )
	{
		callbackListenr = listener;
		mContext = context;
		maabSettings = new Settings(mContext);
		locationManager = ( android.location.LocationManager ) context.getSystemService( context.LOCATION_SERVICE );
		this.listener = new MyLocationListener();
		Logs.i( "got_location1" , "called location" );
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setAltitudeRequired(true);
		criteria.setSpeedRequired(true);
		criteria.setCostAllowed(true);
		criteria.setBearingRequired(true);
		criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
		criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

		// The request uses a 4000 ms minimum interval and a 0 m minimum distance. The null looper
		// delivers callbacks on the calling thread's looper. Without the permission, failure is
		// reported at once and no timer starts, so it is not reported again.
		if( ContextCompat.checkSelfPermission( mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates( 4000 , 0.0F , criteria , this.listener , null );
        else {
            sendFail("permission issue");
            return;
        }

		// 60000 / 2 gives a 30000 ms timeout, ticking every second. A received fix does not cancel
		// the timer; only disconnect does.
		countDownTimer = new CountDownTimer( DURATION_MINUTES / 2 , 1000 )
		{
			@Override
			public void onTick( long l )
			{
				tikTok += 1;
				Logs.i("timer_detect", ""+tikTok + " <Timer");
			}

			@Override
			public void onFinish()
			{
			    sendFail("time out");
				Logs.i("timer_detect","Finished");
			}
		}.start();
	}

	private void sendFail(String msg){
		Logs.e( "got_location1" , msg);
		if( callbackListenr != null )
			callbackListenr.failedToConnect( null );
		disconnect();
	}

	/**
	 * @param location            The new Location object
	 * @param currentBestLocation The current Location fix, to which you
	 *                            want to compare the new one
	 */
	protected boolean isBetterLocation( Location location , Location currentBestLocation )
	{
		// Times are in milliseconds. Accuracy is a radius in metres, so a smaller value is better.
		if( currentBestLocation == null )
		{
			// A new location is always better than no location
			return true;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		// A fix 61 s newer than the current one always wins, and one 61 s older always loses.
		boolean isSignificantlyNewer = timeDelta > DURATION_MINUTES;
		boolean isSignificantlyOlder = timeDelta < -DURATION_MINUTES;
		boolean isNewer = timeDelta > 0;

		if( isSignificantlyNewer )
		{
			// If it's been more than a minute since the current location, use the new location
			return true;
		}
		else if( isSignificantlyOlder )
		{
			// If the new location is more than a minute older, it must be worse
			return false;
		}

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = ( int ) ( location.getAccuracy() - currentBestLocation.getAccuracy() );
		// The cast truncates. For example, 12.9 m against 12.1 m gives 0.8, which becomes 0 and
		// counts as equally accurate.
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		// A newer fix up to 200 m worse is still taken, but only if it comes from the same
		// provider.
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = isSameProvider( location.getProvider() ,
		currentBestLocation.getProvider() );

		// Determine location quality using a combination of timeliness and accuracy
		if( isMoreAccurate )
		{
			// A more accurate fix wins even when it is up to one minute older.
			return true;
		}
		else if( isNewer && !isLessAccurate )
		{
			return true;
		}
		else if( isNewer && !isSignificantlyLessAccurate && isFromSameProvider )
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks whether two providers are the same
	 */
	private boolean isSameProvider( String provider1 , String provider2 )
	{
		// Two null providers count as the same.
		if( provider1 == null )
		{
			return provider2 == null;
		}
		return provider1.equals( provider2 );
	}

	public void disconnect()
	{
		Logs.e("got_location1","Service stopped");
			locationManager.removeUpdates( listener );
			// Cancelling the timer here means no timeout failure follows a disconnect.
			if(countDownTimer != null)
				countDownTimer.cancel();

	}
}
