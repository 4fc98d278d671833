package com.vellano.FirebaseX;

import android.util.Log;

import com.google.firebase.e_2;

final class LinkFacebookTaskListener implements b.c.b.a.h.e<com.google.firebase.auth.AuthResult> {

    final long callbackId;

    LinkFacebookTaskListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(b.c.b.a.h.k<com.google.firebase.auth.AuthResult> _task) {
        // Only failures are handled here; a successful link is reported as 200 by
        // AuthStateListener through s_lLinkWithFacebook.
        if (!_task.e()) {
            try {
                throw _task.a();
            } catch (com.google.firebase.auth.n _ex) {
                // Every failure branch clears s_lLinkWithFacebook, so AuthStateListener cannot
                // later report 200 for this link.
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3022);
            } catch (e_2 _ex) {
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3021);
            } catch (Exception _ex) {
                // unknown error
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                Log.e("FirebaseX", "linkWithFacebook", _task.a());
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3023);
            }
        }
    }
}
