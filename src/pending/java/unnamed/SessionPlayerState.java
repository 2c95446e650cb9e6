/*
 * Immutable snapshot of a media session's state: player info, legacy session commands, player
 * commands, device commands, extras and an optional session error. One constructor takes each part
 * directly. The no-argument constructor builds empty defaults.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.PlayerInfo$Builder;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionError;

import com.google.common.collect.ImmutableList;

public final class SessionPlayerState {
    public final Player.Commands playerCommands;
    public final yy7 playerInfo;
    public final ImmutableList sessionDeviceCommands;
    public final Bundle sessionExtras;
    public final SessionCommands sessionLegacyCommands;
    public final SessionError sessionSessionError;

    public SessionPlayerState(yy7 playerInfo, SessionCommands sessionCommands, Player.Commands commands, ImmutableList immutableList, Bundle bundle, SessionError sessionError) {
        this.playerInfo = playerInfo;
        this.sessionLegacyCommands = sessionCommands;
        this.playerCommands = commands;
        this.sessionDeviceCommands = immutableList;
        // A null bundle is replaced by Bundle.EMPTY, so sessionExtras is not null after either
        // constructor.
        this.sessionExtras = bundle == null ? Bundle.EMPTY : bundle;
        this.sessionSessionError = sessionError;
    }

    public SessionPlayerState() {
        yy7 defaultPlayerInfo = yy7.DEFAULT;
        oe8 defaultTimeline = oe8.DEFAULT;
        // Throws NullPointerException if yy7.DEFAULT is null. The player info is then copied from
        // yy7.DEFAULT with only its timeline replaced by oe8.DEFAULT, and sessionSessionError
        // stays null.
        defaultPlayerInfo.getClass();
        this.playerInfo = new PlayerInfo$Builder(defaultPlayerInfo).setTimeline(defaultTimeline).build();
        this.sessionLegacyCommands = SessionCommands.EMPTY;
        this.playerCommands = Player.Commands.EMPTY;
        this.sessionDeviceCommands = ImmutableList.of();
        this.sessionExtras = Bundle.EMPTY;
        this.sessionSessionError = null;
    }
}
