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

import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;

/**
 * This class shares its name with android.location.LocationManager, so the platform class is
 * always fully qualified here. It follows the same flow as BeeLocationManager1, but with a 60 s
 * timeout.
 */
public class LocationManager
{
	public static final String BROADCAST_ACTION = "Hello World";
	private static final int DURATION_MINUTES = 60 * 1000;
	/**
	 * This static is separate from BeeLocationManager1's, and it is shared by every instance of
	 * this class.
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

	public class MyLocationListener implements LocationListener
	{

		public void onLocationChanged(final Location loc)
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

		public void onProviderDisabled(String provider) {
			// A disabled provider is handled like a failed fix: failure is reported with a null
			// exception and updates stop.
			if (callbackListenr != null)
				callbackListenr.failedToConnect(null);
			disconnect();
			Logger.log("GPS disabled!!");
		}

		public void onProviderEnabled(String provider) {
			Logger.log("GPS enabled!!");
		}

		public void onStatusChanged(String provider, int status, Bundle extras)
		{

		}
	}

	public LocationManager()
	{
	}

	public LocationManager(Context context, IBeeLocationManagerCallbacks listener) {
		callbackListenr = listener;
		mContext = context;
		locationManager = ( android.location.LocationManager ) context.getSystemService( Context.LOCATION_SERVICE );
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

		// The request uses a 4000 ms minimum interval and a 0 m minimum distance, with callbacks
		// on the calling thread's looper. Without the permission, failure is reported at once and
		// no timer starts, so it is not reported again.
		if( ContextCompat.checkSelfPermission( mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates( 4000 , 0.0F , criteria , this.listener , null );
        else {
            sendFail();
            return;
        }


		// The full 60000 ms timeout, ticking every second. A received fix does not cancel it.
		countDownTimer = new CountDownTimer( DURATION_MINUTES, 1000 )
		{
			@Override
			public void onTick( long l )
			{
				tikTok += 1;
			}

			@Override
			public void onFinish()
			{
				// time out: send message without location packet
				Logger.log("Location time out: send message without location packet");
				sendFail();
				Logs.i("timer_detect","Finished");
			}
		}.start();
	}

	private void sendFail(){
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
		if( currentBestLocation == null )
		{
			// A new location is always better than no location
			return true;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		// A fix more than 60000 ms newer always wins, and one more than 60000 ms older always
		// loses.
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
		// The truncating cast treats a difference under 1 m as equal accuracy; 0.8 m becomes 0.
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		// A newer fix up to 200 m worse is still taken from the same provider.
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = isSameProvider( location.getProvider() ,
		currentBestLocation.getProvider() );

		// Determine location quality using a combination of timeliness and accuracy
		if( isMoreAccurate )
		{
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
		// locationManager is nulled after the first call, so later calls only log and return. The
		// timer is cancelled on the first call only.
		if(locationManager == null){
			Logs.e( "got_location1","Service stopped $locationManager is NULL" );
			return;
		}
		Logs.e("got_location1","Service stopped");
		locationManager.removeUpdates( listener );
		locationManager = null;
		if (countDownTimer != null)
			countDownTimer.cancel();

	}
}
