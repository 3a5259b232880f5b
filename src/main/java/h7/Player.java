/*
 * The calls a player takes from the Dart side; a kind-27 MultiHolder plays them on a MediaPlayer.
 */
package h7;

public interface Player
{
    Integer getCurrentPosition();

    void setLooping(boolean looping);

    Integer getDuration();

    boolean isEmptyDuration();

    void setPlaybackSpeed(float speed);

    void setVolume(float leftVolume, float rightVolume);

    void seekTo(int position);

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void prepare();

    void applyAudioAttributes(g7.AudioContext audioContext);

    void attachTo(i7.Source source);
}
