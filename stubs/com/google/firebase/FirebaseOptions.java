// Stand-in for firebase-common's FirebaseOptions (from google-services.json in a real build). The
// default Storage bucket is the placeholder bucket that the app's Remote Config defaults also name.
package com.google.firebase;

public final class FirebaseOptions {
    FirebaseOptions() {
    }

    public String getStorageBucket() {
        return "sticker-app.example";
    }
}
