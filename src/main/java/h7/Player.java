/*
 * The calls a player takes from the Dart side; a kind-27 MultiHolder plays them on a MediaPlayer.
 */
package h7;

public interface Player
{
    Integer getCurrentPosition2();

    void setLooping2(boolean looping);

    Integer getDuration();

    boolean isEmptyDuration();

    void setPlaybackSpeed(float speed);

    void setVolume2(float leftVolume, float rightVolume);

    void seekTo2(int position);

    void start();

    void pause2();

    void stop();

    void reset();

    void release();

    void prepare();

    void applyAudioAttributes(g7.AudioContext audioContext);

    void attachTo(i7.Source source);
}
