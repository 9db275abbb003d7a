// Stand-in for Firebase Authentication's FirebaseUser: an anonymous user and its ID token (a local
// token "stand-in.<uid>", which the stand-in packs server takes as it is).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored; Firebase issues a signed JWT instead.
        return Tasks.forResult(new GetTokenResult("stand-in." + uid));
    }
}
