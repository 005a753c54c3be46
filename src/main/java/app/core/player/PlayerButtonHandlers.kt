package app.core.player

import android.view.View
import unnamed.PlayerActor

/*
 * The player screen's buttons per play state (fenbenor.me.Fragments.PlayerFragment), each doing
 * what its icon shows: while playing, the mini player's second button pauses (ic_pause), its first
 * goes back 15 s (ic_back_15) and play/pause pauses; while paused, the second plays
 * (ic_play_cutted), the first goes forward 30 s (ic_fwd_30) and play/pause plays.
 */

class PlayingButton1Handler(private val actor: PlayerActor) : (View) -> Unit {
    override fun invoke(v: View) = actor.backward(v)
}

class PlayingButton2Handler(private val actor: PlayerActor) : (View) -> Unit {
    override fun invoke(v: View) = actor.pause(v)
}

class PlayingPlayPauseHandler(private val actor: PlayerActor) : (View) -> Unit {
    override fun invoke(v: View) = actor.pause(v)
}

class PausedButton1Handler(private val actor: PlayerActor) : (View) -> Unit {
    override fun invoke(v: View) = actor.forward(v)
}

class PausedButton2Handler(private val actor: PlayerActor) : (View) -> Unit {
    override fun invoke(v: View) = actor.play(v)
}

class PausedPlayPauseHandler(private val actor: PlayerActor) : (View) -> Unit {
    override fun invoke(v: View) = actor.play(v)
}
