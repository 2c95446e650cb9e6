package com.syrino.android.features.mfa.models

import java.io.Serializable

/** What setting up two-factor authentication during a sign-in needs: the sign-in's [userToken] and the authenticator app's [secret]. */
class MFASetupPayload(val userToken: String, val secret: String) : Serializable
