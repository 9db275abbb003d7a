// Stand-in for firebase-common's FirebaseApp: the one default app, with the options the stand-ins use.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp(new FirebaseOptions());

    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public static FirebaseApp getInstance() {
        // This never throws, unlike Firebase when no default app is initialized.
        return instance;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
