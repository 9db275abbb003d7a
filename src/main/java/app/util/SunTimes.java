package app.util;

public final class SunTimes {
    public static SunTimes instance;

    public long riseTime; // in millis
    public long setTime; // in millis
    public int status;

    /**
     * Writes riseTime, setTime and status on this instance. lat and lng are in degrees, and time
     * is in epoch millis.
     */
    public final void computeTimes(double lat, double lng, long time) {
        long J2000 = 946728000000L; // 2000-01-01

        // Float days since J2000. Around 9000 days, a float resolves only about 1/1000 of a day,
        // roughly 84 seconds.
        float julianDate = (time - J2000) / 86400000f;

        // solar mean anomaly
        float n = 0.01720197f * julianDate + 6.24006f;

        // ecliptic longitude
        double l = n + 0.03341960161924362 * Math.sin(n) + 0.00034906598739326 * Math.sin(2f * n) +
                5.236000106378924E-6f * Math.sin(3 * n) + 1.796593063 + Math.PI;

        // approx. solar transit
        double arcLongitude = -lng / 360.0;
        double jO = Math.round(julianDate - 0.0009f - arcLongitude) + 0.0009f + arcLongitude;

        // more precise solar transit
        double jT = jO + 0.0053 * Math.sin(n) + -0.0069 * Math.sin(2 * l);

        // declination of the Sun
        double d = Math.asin(Math.sin(l) * Math.sin(0.4092797040939331));

        // cosine of the hour angle
        double latRad = 0.01745329238474369 * lat;
        double w = (Math.sin(-0.10471975803375244) - Math.sin(latRad) * Math.sin(d))
                / (Math.cos(latRad) * Math.cos(d));

        if (w >= 1) {
            status = 1; // always the night now
            riseTime = -1;
            setTime = -1;
            return;
        } else if (w <= -1) {
            status = 0; // always the day now
            riseTime = -1;
            setTime = -1;
            return;
        }

        // The hour angle as a fraction of a day. For example, 0.25 shifts each time by 21,600,000
        // ms, or 6 hours.
        w = (float) (Math.acos(w) / (Math.PI * 2));

        // calculate Sunrise / sunset
        riseTime = Math.round((jT - w) * 86400000) + J2000;
        setTime = Math.round((jT + w) * 86400000) + J2000;

        // status is 0 only when time lies strictly between riseTime and setTime as computed above.
        if (riseTime < time && setTime > time) { //day
            status = 0; //day
        } else status = 1; //night

    }
}
