/*
 * The state of one player as the Dart side set it: the playback rate, the owner with its context,
 * the audio context, and the event stream that the player's events go to.
 */
package h7;

import app.offline.MultiHolder;

public final class PlayerController
{
    public float rate = 1f;
    public e4.Settings owner;
    public g7.AudioContext audioContext;
    public MultiHolder events;
}
