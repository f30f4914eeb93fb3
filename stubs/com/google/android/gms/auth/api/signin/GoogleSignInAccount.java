// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth,
// served only by Google's Maven): the signed-in Google account's id, name, e-mail and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import androidx.annotation.Nullable;

/** Stand-in for a signed-in Google account. */
public class GoogleSignInAccount {
    @Nullable private final String id;
    @Nullable private final String displayName;
    @Nullable private final String email;
    @Nullable private final String serverAuthCode;
    @Nullable private final Uri photoUrl;

    public GoogleSignInAccount(@Nullable String id, @Nullable String displayName, @Nullable String email,
            @Nullable String serverAuthCode, @Nullable Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.serverAuthCode = serverAuthCode;
        this.photoUrl = photoUrl;
    }

    @Nullable public String getId() { return id; }
    @Nullable public String getDisplayName() { return displayName; }
    @Nullable public String getEmail() { return email; }
    @Nullable public String getServerAuthCode() { return serverAuthCode; }
    @Nullable public Uri getPhotoUrl() { return photoUrl; }
}
