/*
 * One class plays many unrelated roles, chosen by kind and fixed by whichever constructor ran. Its
 * two untyped slots, first and second, hold whatever that role needs: a message channel, a
 * MediaPlayer with its controller, weak listener maps, a SoundPool cache, a parameter list for
 * toString, or an activity result registry and key. Each method casts the slots to the types its
 * own kind stored, so calling it on an instance of another kind throws ClassCastException. Static
 * helpers turn JSON into overlay lists and UI styles, and build text editing state maps.
 */
package app.offline;

import a7.WrappedValue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.lifecycle.CallbackHelper;
import androidx.lifecycle.ChannelHolder;

import b4.ConfigGeneration;
import b4.MethodResult;
import b4.MultiWrapper;

import c4.BinaryHandler;
import c4.JsonCodec;
import c4.MethodCall;
import c4.MethodCallHandler;
import c4.MethodCodec;
import c4.StandardCodec;
import c4.StreamHandler;

import com.google.android.gms.common.api.Status;

import d.ResultRegistry;

import d2.TypefaceRunnable;

import h7.LoadCompleteListener;

import i.FadeListener;
import i.LocationSource;

import j0.InsetsHelper;
import j0.ViewAnimator;
import j0.ViewHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import k.ActionModeWrapper;
import k.MessengerHost;

import l.MenuWrapper;

import m.SystemUiStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q3.KeyResponder;

import u5.Errors;

/**
 * Implements several callback interfaces at once, though each instance answers meaningfully only
 * to those that fit its kind.
 */
public final class MultiHolder implements
        MethodCallHandler, c4.Reply, BinaryHandler, t2.CompletionListener, n6.ResultListener, StreamHandler, h7.Player
{
    /**
     * Created lazily by OfflineStateReceiver with kind 0 while holding the MultiHolder.class lock.
     */
    public static MultiHolder sInstance;

    public static e4.Settings sHelper;
    // Selects which role this instance plays
    public final int kind;
    /**
     * The contents depend on kind. For example, kind 27 keeps the PlayerController here and the
     * MediaPlayer in second, while kind 28 keeps the EventLogger here and the SoundPool map in
     * second.
     */
    public Object first;
    public Object second;

    /**
     * Kinds 5, 6, 7 and 10 each select a channel name and codec, and every other kind gets the
     * localization channel. The channel goes into first and second stays null.
     */
    public MultiHolder(MessengerHost host, int kind)
    {
        this.kind = kind;
        switch (kind)
        {
            case 5:
            {
                CallbackHelper handler = new CallbackHelper(7, this);
                MultiWrapper channel = new MultiWrapper(host, "flutter/platform", JsonCodec.INSTANCE, null);
                first = channel;
                channel.setHandler(handler);
                return;
            }
            case 6:
            {
                CallbackHelper handler = new CallbackHelper(9, this);
                MultiWrapper channel = new MultiWrapper(host, "flutter/platform_views_2", StandardCodec.INSTANCE, null);
                first = channel;
                channel.setHandler(handler);
                return;
            }
            case 7:
            {
                CallbackHelper handler = new CallbackHelper(8, this);
                MultiWrapper channel = new MultiWrapper(host, "flutter/platform_views", StandardCodec.INSTANCE, null);
                first = channel;
                channel.setHandler(handler);
                return;
            }
            case 10:
            {
                CallbackHelper handler = new CallbackHelper(18, this);
                MultiWrapper channel = new MultiWrapper(host, "flutter/textinput", JsonCodec.INSTANCE, null);
                first = channel;
                channel.setHandler(handler);
                return;
            }
            default:
            {
                CallbackHelper handler = new CallbackHelper(4, this);
                MultiWrapper channel = new MultiWrapper(host, "flutter/localization", JsonCodec.INSTANCE, null);
                first = channel;
                channel.setHandler(handler);
                return;
            }
        }
    }

    /**
     * Flattens the holders into an array twice their count, with each first at an even index and
     * each second right after it. For example, two holders give length 4, with the second holder's
     * slots at indexes 2 and 3. Empty input gives an empty array.
     */
    public static WrappedValue[] pairsToArray(MultiHolder... multiHolders)
    {
        WrappedValue[] pairs = new WrappedValue[multiHolders.length * 2];

        for (int i = 0; i < multiHolders.length; ++i)
        {
            MultiHolder multiHolder = multiHolders[i];

            Object x = multiHolder.first;
            Object y = multiHolder.second;

            // A value that is already a WrappedValue is reused as is; anything else goes through
            // WrappedValue.wrap.
            WrappedValue vx = x instanceof WrappedValue ? (WrappedValue)x : (WrappedValue)WrappedValue.wrap(x);
            WrappedValue vy = y instanceof WrappedValue ? (WrappedValue)y : (WrappedValue)WrappedValue.wrap(y);

            pairs[i * 2] = vx;
            pairs[i * 2 + 1] = vy;
        }

        return pairs;
    }

    /**
     * In the default branch, second holds the channel and its codec, and first holds the
     * MethodCallHandler. Kind 13 instead keeps the channel in second and a MessageHandler in
     * first.
     */
    @Override
    public void handleMessage(ByteBuffer message, s3.BinaryReply reply) throws PackageManager.NameNotFoundException
    {
        switch (kind)
        {
            default:
                MultiWrapper channel = (MultiWrapper)this.second;
                MethodCodec methodCodec = (MethodCodec)channel.codec;
                // Decoding happens outside the try block, so a decode failure propagates to the
                // caller instead of being answered as an error.
                MethodCall methodCall = methodCodec.decodeMethodCall(message);

                // Only a RuntimeException from the handler is caught. It is logged under
                // "MethodChannel#" plus the channel name and answered with an encoded error
                // carrying the message and stack trace.
                try
                {
                    ((MethodCallHandler)first).handleMethodCall(methodCall, new MethodResult(this, 1, reply));
                }
                catch (RuntimeException e)
                {
                    Log.e("MethodChannel#" + channel.primary, "Failed to handle method call", e);
                    reply.reply(methodCodec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
                }
                return;

            // Here decoding sits inside the try block, so a decode failure is also logged and
            // answered with a null reply.
            case 13:
                ChannelHolder basicChannel = (ChannelHolder)this.second;

                try
                {
                    c4.MessageHandler handler = (c4.MessageHandler)first;
                    c4.MessageCodec codec = (c4.MessageCodec)basicChannel.third;
                    Object decodedMessage = codec.decode(message);
                    // The reply holder gets kind 12, with the raw reply in first and this in
                    // second. Its replyMessage default branch then encodes the answer with this
                    // channel's codec.
                    MultiHolder messageReply = new MultiHolder(this, 12, reply);
                    handler.onMessage(decodedMessage, messageReply);
                }
                catch (RuntimeException e)
                {
                    Log.e("BasicMessageChannel#" + basicChannel.second, "Failed to handle message", e);
                    reply.reply(null);
                }
                return;
        }
    }

    /**
     * Answers from the map in first. With the helper's value unset, it sends that map without
     * looking at the method name at all.
     */
    @Override
    public void handleMethodCall(MethodCall call, MethodResult result)
    {
        CallbackHelper handlerHelper = (CallbackHelper)second;
        ChannelHolder channel = (ChannelHolder)handlerHelper.value;
        // This branch leaves first unchanged, so the answer is the map stored earlier, an empty
        // HashMap for kind 3.
        if (channel == null)
        {
            result.success((Map)first);
            return;
        }

        String methodName = call.method;
        // Of all method calls, only getKeyboardState is served; every other name gets
        // notImplemented.
        if (!methodName.equals("getKeyboardState"))
        {
            result.notImplemented();
            return;
        }

        try
        {
            q3.KeyboardResponder responder = (q3.KeyboardResponder)((KeyResponder[])channel.first)[0];
            // An unmodifiable view is stored, not a copy, so later changes to pressedKeys show
            // through in maps already sent.
            first = Collections.unmodifiableMap(responder.pressedKeys);
        }
        catch (IllegalStateException e)
        {
            String message = e.getMessage();
            result.error("error", message, null);
            return;
        }
        Map map = (Map)first;
        result.success(map);
    }

    /**
     * The exception is ignored, and the error always carries an empty code and an empty message.
     */
    @Override
    public void onError(Exception e)
    {
        MethodResult channel = (MethodResult)this.second;
        channel.error("", "", null);
    }

    /**
     * Expects second to be a kind-16 holder and first the CompletionSource to drop from that
     * holder's second map.
     */
    @Override
    public void removeListener(t2.PendingTask task)
    {
        MultiHolder multiHolder = (MultiHolder)second;
        Map<t2.CompletionSource, Boolean> map =  (Map)multiHolder.second;
        map.remove((t2.CompletionSource)first);
    }

    /**
     * With includeAll false, only entries whose value is TRUE are selected. For example, {a=true,
     * b=false} selects a alone, and includeAll true selects both.
     */
    public void notifyListeners(boolean includeAll, Status status)
    {
        Map<Object, Boolean> shallowCopy;
        Map<Object, Boolean> map =  (Map)first;

        // A synchronizedMap must be locked by hand while being iterated, and copying it iterates.
        // Snapshots are taken under each lock so that the callbacks afterwards run without holding
        // it.
        synchronized (map)
        {
            shallowCopy = new HashMap<Object, Boolean>(map);
        }

        Map<t2.CompletionSource, Boolean> shallowCopy2;
        Map<t2.CompletionSource, Boolean> stateMap = (Map)second;
        synchronized (stateMap)
        {
            shallowCopy2 = new HashMap<t2.CompletionSource, Boolean>(stateMap);
        }

        for (Map.Entry<Object, Boolean> entry : shallowCopy.entrySet())
        {
            // The first selected entry of the first map ends the call after Errors.fail(), so the
            // second map is then never processed.
            if (includeAll || entry.getValue().booleanValue())
            {
                Errors.fail();
                return;
            }
        }

        // Each selected CompletionSource is failed with a StatusException that wraps the given
        // status.
        for (Map.Entry<t2.CompletionSource, Boolean> entry : shallowCopy2.entrySet())
        {
            if (includeAll || entry.getValue().booleanValue())
                entry.getKey().setError(new c2.StatusException(status));
        }
    }

    /**
     * owner is not read. Input order is kept and duplicates stay.
     */
    public static ArrayList parseOverlays(MultiHolder owner, JSONArray array)
            throws NoSuchFieldException, JSONException
    {
        ArrayList enumList = new ArrayList();

        for (int i = 0; i < array.length(); i++)
        {
            // Only ordinals 0 and 1 produce an entry; any other ordinal is skipped.
            switch (b4.SystemUiOverlay.fromValue(array.getString(i)).ordinal())
            {
                default:
                    continue;
                case 0:
                    enumList.add(b4.SystemUiOverlay.TOP_OVERLAYS);
                    break;
                case 1:
                    enumList.add(b4.SystemUiOverlay.BOTTOM_OVERLAYS);
                    break;
            }
        }

        return enumList;
    }

    /**
     * owner is not read. JSONObject.isNull is true both for a missing key and for a JSON null, so
     * either one leaves that field null; an empty object yields all seven fields null.
     */
    public static SystemUiStyle parseSystemUiStyle(MultiHolder owner, JSONObject json)
            throws NoSuchFieldException, JSONException
    {
        Integer statusBarColor = null;
        // Each field is read only when present, because getInt, getString and getBoolean throw
        // JSONException on a missing key.
        boolean isNull = json.isNull("statusBarColor");
        if (!isNull) {
            statusBarColor = json.getInt("statusBarColor");
        }

        b4.Brightness statusBarIconBrightness = null;
        isNull = json.isNull("statusBarIconBrightness");
        if (!isNull) {
            statusBarIconBrightness = b4.Brightness.fromValue(json.getString("statusBarIconBrightness"));
        }

        Boolean systemStatusBarContrastEnforced = null;
        isNull = json.isNull("systemStatusBarContrastEnforced");
        if (!isNull) {
            systemStatusBarContrastEnforced = json.getBoolean("systemStatusBarContrastEnforced");
        }

        Integer systemNavigationBarColor = null;
        isNull = json.isNull("systemNavigationBarColor");
        if (!isNull) {
            systemNavigationBarColor = json.getInt("systemNavigationBarColor");
        }

        b4.Brightness systemNavigationBarIconBrightness = null;
        isNull = json.isNull("systemNavigationBarIconBrightness");
        if (!isNull) {
            systemNavigationBarIconBrightness = b4.Brightness.fromValue(json.getString("systemNavigationBarIconBrightness"));
        }

        Integer systemNavigationBarDividerColor = null;
        isNull = json.isNull("systemNavigationBarDividerColor");
        if (!isNull) {
            systemNavigationBarDividerColor = json.getInt("systemNavigationBarDividerColor");
        }

        Boolean systemNavigationBarContrastEnforced = null;
        isNull = json.isNull("systemNavigationBarContrastEnforced");
        if (!isNull) {
            systemNavigationBarContrastEnforced = json.getBoolean("systemNavigationBarContrastEnforced");
        }

        return new SystemUiStyle(statusBarColor, statusBarIconBrightness, systemStatusBarContrastEnforced, systemNavigationBarColor, systemNavigationBarIconBrightness, systemNavigationBarDividerColor, systemNavigationBarContrastEnforced);
    }

    /**
     * Boxes the four indexes without checking them against the text length or against each other.
     */
    public static HashMap buildTextEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent)
    {
        HashMap state = new HashMap();
        state.put("text", text);
        state.put("selectionBase", Integer.valueOf(selectionBase));
        state.put("selectionExtent", Integer.valueOf(selectionExtent));
        state.put("composingBase", Integer.valueOf(composingBase));
        state.put("composingExtent", Integer.valueOf(composingExtent));

        return state;
    }

    /**
     * Kind 20 keeps the sink in first and every other kind in second. onCancel clears the same
     * slot, while sendEvent and detach read only second.
     */
    @Override
    public void setEventSink(Object o, c4.EventSink eventSink)
    {
        switch (kind)
        {
            default:
                second = eventSink;
                return;
            case 20:
                first = eventSink;
                return;
        }
    }

    /**
     * True for zero and for an unavailable duration, which getDuration turns into null.
     */
    @Override
    public boolean isEmptyDuration()
    {
        Integer duration = getDuration();

        return duration == null || duration == 0;
    }

    @Override
    public void onCancel()
    {
        switch (kind)
        {
            case 20:
                first = null;
                return;
            default:
                second = null;
                return;
        }
    }

    @Override
    public Integer getCurrentPosition()
    {
        return ((MediaPlayer) second).getCurrentPosition();
    }

    @Override
    public void setLooping(boolean looping)
    {
        ((MediaPlayer) second).setLooping(looping);
    }

    @Override
    public Integer getDuration()
    {
        Integer duration = ((MediaPlayer) second).getDuration();

        // MediaPlayer reports -1 when no duration is available, and that becomes null here.
        return duration == -1 ? null : duration;
    }

    /**
     * start() calls only this method, so playback begins through setPlaybackParams at the
     * controller's rate rather than through MediaPlayer.start().
     */
    @Override
    public void setPlaybackSpeed(float speed)
    {
        final MediaPlayer mediaPlayer = ((MediaPlayer) second);

        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume)
    {
        ((MediaPlayer) second).setVolume(leftVolume, rightVolume);
    }

    /**
     * Expects second to hold the EventSink, or null, and first to hold a ChannelHolder.
     */
    public void detach()
    {
        c4.EventSink eventHandler = (c4.EventSink)this.second;
        if (eventHandler != null)
        {
            ChannelHolder owner = eventHandler.owner;
            // getAndSet makes closing happen at most once, even when detach runs twice or on two
            // threads at the same time.
            if (!eventHandler.closed.getAndSet(true))
            {
                AtomicReference ownerRef = (AtomicReference)owner.second;
                // The null end message is sent only while the owner's AtomicReference still points
                // at this sink.
                if (ownerRef.get() == eventHandler)
                {
                    ChannelHolder channel = (ChannelHolder)owner.third;
                    c4.Messenger messenger = (c4.Messenger) channel.first;
                    String str = (String) channel.second;

                    messenger.send(str, null);
                }
            }
            // The slot is cleared, so a later sendEvent becomes a no-op.
            this.second = null;
        }

        ChannelHolder streamOwner = (ChannelHolder)this.first;
        streamOwner.setHandler(null);
    }

    /**
     * Kind 21 prints the target's simple class name followed by the strings collected by addParam.
     * For example, x=1 and y=null give "Name{x=1, y=null}"; every other kind uses Object.toString.
     */
    @Override
    public String toString()
    {
        switch (kind)
        {
            default:
                return super.toString();

            case 21:
                StringBuilder string = new StringBuilder(100);
                // A null target throws NullPointerException here.
                string.append(first.getClass().getSimpleName());
                string.append('{');
                ArrayList params = (ArrayList)second;
                for (int i = 0, count = params.size(); i < count; i++)
                {
                    string.append(params.get(i));
                    // A separator goes between entries only, never after the last one.
                    if (i < count - 1)
                        string.append(", ");
                }
                string.append('}');
                return string.toString();
        }
    }

    /**
     * Both slots stay null, and flag is not read.
     */
    public MultiHolder(int kind, boolean flag)
    {
        this.kind = kind;
    }

    /**
     * Registers a dedicated TaskQueue, backed by the dispatcher's executor, under a new token. The
     * processtext channel created with that token then sends its messages through that queue;
     * second stays null.
     */
    public MultiHolder(MessengerHost host, PackageManager packageManager)
    {
        this.kind = 8;
        CallbackHelper handler = new CallbackHelper(10, this);
        this.first = packageManager;

        s3.DelegatingMessenger messenger = (s3.DelegatingMessenger)host.messenger;
        // Calling getClass() on a null reference throws, so these calls fail fast if the messenger
        // or executor holder is missing.
        messenger.getClass();
        s3.MessageDispatcher dispatcher = (s3.MessageDispatcher)messenger.delegate;
        s3.DelegatingMessenger executorHolder = dispatcher.executorHolder;
        executorHolder.getClass();
        s3.TaskQueue taskQueue = new s3.TaskQueue((ExecutorService)executorHolder.delegate);

        w1.TaskQueueToken identifier = new w1.TaskQueueToken(26);
        // The queue must be put into the map before the channel bound to this token is created.
        dispatcher.taskQueues.put(identifier, taskQueue);

        // The channel is not stored in either slot; it lives on through the handler that was set
        // on it.
        new MultiWrapper(messenger, "flutter/processtext", StandardCodec.INSTANCE, identifier).setHandler(handler);
    }

    /**
     * Creates the slot contents for roles that need no outside objects; each branch sets the pair
     * that this role's methods cast to.
     */
    public MultiHolder(int kind)
    {
        this.kind = kind;
        switch (kind)
        {
            case 22:
                b2.Mode type = b2.Mode.DEFAULT;
                this.first = new SparseIntArray();
                this.second = type;
                break;

            case 16:
                // Both maps hold their keys weakly, so entries vanish once a key is garbage
                // collected. notifyListeners and removeListener work on these maps.
                first = Collections.synchronizedMap(new WeakHashMap());
                second = Collections.synchronizedMap(new WeakHashMap());
                break;

            // addAnimatorListener reads these slots: the CompositeListener in first and the
            // ArrayList in second.
            case 1:
                second = new ArrayList();
                first = new a3.CompositeListener();
                break;
            // This branch serves kind 0, the holder that OfflineStateReceiver drives.
            default:
                first = new TaskGroup();
                second = new ArrayList();
                break;
        }
    }

    /**
     * The kind argument is ignored, and the kind is always 17.
     */
    public MultiHolder(d2.Request request, d2.Callback callback, int kind)
    {
        this.kind = 17;
        second = request;
        first = callback;
    }

    /**
     * contract is not stored. cleanupActivityResult later reads the registry and key from these
     * slots.
     */
    public MultiHolder(ResultRegistry registry, String key, e6.ResultContract contract)
    {
        this.kind = 24;
        first = registry;
        second = key;
    }

    /**
     * Also stores a new CallbackHelper, built with 25 and this, into the helper's value.
     */
    public MultiHolder(e4.Client client, CallbackHelper helper)
    {
        this.kind = 23;
        first = client;
        second = helper;
        helper.value = new CallbackHelper(25, this);
    }

    /**
     * Stores both slots as given, with the caller choosing kind; flag is not read.
     */
    public MultiHolder(Object o, Object o1, int kind, boolean flag)
    {
        this.kind = kind;
        this.first = o;
        this.second = o1;
    }

    /**
     * All listeners are attached before the player is stored, so events reach the controller from
     * the start.
     */
    public MultiHolder(h7.PlayerController controller)
    {
        this.kind = 27;
        this.first = controller;
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new h7.PreparedListener(controller));
        mediaPlayer.setOnCompletionListener(new h7.CompletionListener(controller));
        mediaPlayer.setOnSeekCompleteListener(new h7.SeekCompleteListener(controller));
        mediaPlayer.setOnErrorListener(new h7.ErrorListener(controller));
        mediaPlayer.setOnBufferingUpdateListener(new h7.BufferingListener());
        // Audio attributes are set while the player is still idle; applyAudioAttributes can
        // replace them later.
        mediaPlayer.setAudioAttributes(controller.audioContext.buildAttributes());
        second = mediaPlayer;
    }

    /**
     * The argument order is reversed when stored: owner goes to second and target to first.
     */
    public MultiHolder(Object owner, int kind, Object target)
    {
        this.kind = kind;
        first = target;
        second = owner;
    }

    /**
     * Pairs with addParam and toString.
     */
    public MultiHolder(Object target)
    {
        this.kind = 21;
        this.first = target;
        this.second = new ArrayList();
    }

    /**
     * The token is not stored.
     */
    public MultiHolder(String name, k2.Descriptor descriptor, w1.TaskQueueToken token)
    {
        this.kind = 11;
        this.second = name;
        this.first = descriptor;
    }

    /**
     * Also passes this to the channel's setHandler.
     */
    public MultiHolder(ChannelHolder channel)
    {
        this.kind = 26;
        this.first = channel;
        channel.setHandler(this);
    }

    /**
     * The empty map is what handleMethodCall returns whenever the helper's value is null.
     */
    public MultiHolder(CallbackHelper helper)
    {
        this.kind = 3;
        this.second = helper;
        this.first = new HashMap();
    }

    /**
     * second caches one SoundPool wrapper for each distinct AudioAttributes.
     */
    public MultiHolder(g7.EventLogger logger)
    {
        kind = 28;
        this.first = logger;
        this.second = new HashMap();
    }

    /**
     * Equal attributes reuse the cached pool, so a pool is built and logged only once for each
     * attribute set.
     */
    public void loadSoundPool(g7.AudioContext audioContext)
    {
        AudioAttributes attributes = audioContext.buildAttributes();
        HashMap<AudioAttributes, h7.SoundPoolWrapper> soundPools = (HashMap<AudioAttributes, h7.SoundPoolWrapper>)this.second;
        // The check and the put are not synchronized, so concurrent calls could each create a
        // pool.
        if (!soundPools.containsKey(attributes))
        {
            // Each pool allows up to 32 streams at once.
            SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(32).build();
            ((g7.EventLogger)this.first).log("Create SoundPool with " + attributes);

            h7.SoundPoolWrapper wrapper = new h7.SoundPoolWrapper(Objects.requireNonNull(soundPool));
            soundPool.setOnLoadCompleteListener(new LoadCompleteListener(this, wrapper));
            soundPools.put(attributes, wrapper);
        }
    }

    /**
     * Each call attaches the same CompositeListener again and records one more AnimationEntry in
     * second.
     */
    public void addAnimatorListener(ValueAnimator valueAnimator)
    {
        b2.AnimationEntry entry = new b2.AnimationEntry(1);
        valueAnimator.addListener((a3.CompositeListener)this.first);
        ((ArrayList)this.second).add(entry);
    }

    /**
     * String concatenation shows a null value as "null".
     */
    public void addParam(String key, Object value)
    {
        String param = key + "=" + value;
        ((ArrayList)this.second).add(param);
    }

    /**
     * Removes a result registration for the key in second from the registry in first. Any pending
     * result is dropped with a warning log, and Errors.fail() is called only if a container is
     * still recorded for the key.
     */
    public void cleanupActivityResult()
    {
        ResultRegistry activityResultRegistry = (ResultRegistry)this.first;
        String key = (String)this.second;

        Bundle bundle = activityResultRegistry.pendingResultBundle;
        LinkedHashMap pendingResults = activityResultRegistry.pendingResults;
        boolean contains = activityResultRegistry.launchedKeys.contains(key);

        // The key and request code mappings are kept while the key is in launchedKeys; otherwise
        // both directions are removed.
        if (!contains)
        {
            Integer num = (Integer)activityResultRegistry.keyToCode.remove(key);
            if (num != null)
                activityResultRegistry.codeToKey.remove(num);
        }

        // The callback is removed whether or not the key was launched.
        activityResultRegistry.keyToCallback.remove(key);
        if (pendingResults.containsKey(key))
        {
            Object obj = pendingResults.get(key);
            String error = "Dropping pending result for request " + key + ": " + obj;
            Log.w("ActivityResultRegistry", error);
            pendingResults.remove(key);
        }

        if (bundle.containsKey(key))
        {
            Object result;
            // API 34 and above read through the typed helper. Older versions read untyped and keep
            // the value only if it is an ActivityResultData.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                result = f0.BundleApi34.getParcelable(key, bundle);
            }
            else
            {
                result = bundle.getParcelable(key);

                if (!(result instanceof f.ActivityResultData))
                    result = null;
            }
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + result);

            bundle.remove(key);
        }

        // Reaching the end without a container for the key is the normal path.
        if (activityResultRegistry.keyToContainer.get(key) == null)
        {
            return;
        }
        Errors.fail();
    }

    /**
     * Nothing is sent while no sink is attached. The arguments map is never modified.
     */
    public void sendEvent(String methodName, HashMap<String, Object> arguments)
    {
        c4.EventSink eventHandler = (c4.EventSink) this.second;
        if (eventHandler != null)
        {
            Map map;
            // An empty argument map gives an immutable single-entry map {event=name}.
            if (arguments.isEmpty()) {
                map = Collections.singletonMap("event", methodName);
            }
            else
            {
                // The copy keeps the argument order and sets "event" last, overwriting any "event"
                // argument. For example, {id=1} with "ready" gives {id=1, event=ready}.
                Map linkedHashMap = new LinkedHashMap(arguments);
                linkedHashMap.put("event", methodName);
                map = linkedHashMap;
            }

            eventHandler.send(map);
        }
    }

    /**
     * Attributes are always reapplied. A wake mode is set only when stayAwake is true, and nothing
     * here clears one set earlier.
     */
    @Override
    public void applyAudioAttributes(g7.AudioContext audioContext)
    {
        MediaPlayer player = (MediaPlayer) second;
        player.setAudioAttributes(audioContext.buildAttributes());
        // A null context reaches throwUninitialized, and the following throw null ends the method
        // in any case.
        if (audioContext.stayAwake)
        {
            Context context = ((h7.PlayerController) first).owner.context;
            if (context == null)
            {
                y4.Checks.throwUninitialized("context");
                throw null;
            }

            Context applicationContext = context.getApplicationContext();
            player.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK);
        }
    }

    /**
     * A null source fails before the player is touched.
     */
    @Override
    public void attachTo(i7.Source source)
    {
        source.getClass();

        // The reset returns the player to its idle state, where a new data source can be set.
        reset();

        source.applyTo((MediaPlayer)second);
    }

    /**
     * The same HashMap in first is filled and sent on every call, so earlier keys stay in it.
     */
    @Override
    public void sendLocation(LocationSource locationSource)
    {
        MethodResult result = (MethodResult)this.second;
        HashMap coordinates = (HashMap)this.first;
        Location location = locationSource.getLastLocation();
        // When there is no last location, the error carries an empty code and an empty message.
        if (location != null)
        {
           coordinates.put("latitude", location.getLatitude());
           coordinates.put("longitude", location.getLongitude());
           coordinates.put("altitude", location.getAltitude());
           result.success(coordinates);

        }
        else
        {
           result.error("", "", null);
        }
    }

    /**
     * Requests insets on the decor, then hands a wrapped mode and menu to the real callback.
     */
    public boolean onPrepareActionMode(k.SupportActionMode actionMode, Menu menu)
    {
        i.CompatDelegate delegate = (i.CompatDelegate)second;

        ViewGroup decorView = delegate.subDecor;

        InsetsHelper.requestApplyInsets(decorView);

        MultiWrapper callbackWrapper = (MultiWrapper) first;
        ActionMode.Callback callback = (ActionMode.Callback) callbackWrapper.primary;
        ActionModeWrapper wrappedMode = callbackWrapper.wrapActionMode(actionMode);
        q.SimpleMap menus = (q.SimpleMap) callbackWrapper.menuCache;
        Menu wrappedMenu = (Menu) menus.get(menu);
        // Menu wrappers are cached by the original menu, so repeated prepares reuse one wrapper.
        if (wrappedMenu == null)
        {
            wrappedMenu = new MenuWrapper((Context) callbackWrapper.secondary, (l.SupportMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu);
    }

    /**
     * The wrapped callback hears about the destroy before the delegate's own state is torn down.
     */
    public void onDestroyActionMode(k.SupportActionMode actionMode)
    {
        MultiWrapper actionCallbackHelper = (MultiWrapper) this.first;

        ((ActionMode.Callback) actionCallbackHelper.primary).onDestroyActionMode(actionCallbackHelper.wrapActionMode(actionMode));

        i.CompatDelegate delegate = (i.CompatDelegate) this.second;

        if (delegate.actionModePopup != null)
        {
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
        }

        // Any fade still running is cancelled first, so that two animations never drive the view's
        // alpha at once.
        if (delegate.actionModeView != null)
        {
            ViewAnimator currentAnimator = delegate.fadeAnimator;
            if (currentAnimator != null)
            {
                currentAnimator.cancel();
            }

            ViewAnimator animator = ViewHelper.animate(delegate.actionModeView);
            animator.alpha(0f);
            delegate.fadeAnimator = animator;
            animator.setListener(new FadeListener(2, this));
        }

        delegate.actionMode = null;
        ViewGroup subDecor = delegate.subDecor;

        InsetsHelper.requestApplyInsets(subDecor);
        delegate.refreshState();
    }

    /**
     * The default branch serves kind-12 reply holders. It encodes with the codec of the channel
     * held by the parent holder in second.
     */
    @Override
    public void replyMessage(Object reply)
    {
        switch (kind)
        {
            default:
                ((s3.BinaryReply) first).reply(((c4.MessageCodec) ((ChannelHolder) ((MultiHolder) second).second).third).encode(reply));
                return;
            // For kind 9, second holds the settings channel, whose own first slot is a
            // ConcurrentLinkedQueue, and this holder's first holds the generation to remove.
            case 9:
                ChannelHolder settingsChannel = (ChannelHolder) this.second;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) settingsChannel.first;
                ConfigGeneration generation = (ConfigGeneration) this.first;
                queue.remove(generation);
                // The log fires when entries are still in the queue after the removal.
                if (!queue.isEmpty())
                {
                    Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + generation.number);
                }
                return;
        }
    }

    /**
     * Both outcomes are handed to the executor in second instead of running on the calling thread.
     */
    public void applyTypeface(g0.TypefaceResult typefaceResult)
    {
        d2.CallbackExecutor executor = (d2.CallbackExecutor)this.second;
        CallbackHelper callback = (CallbackHelper)this.first;
        int status = typefaceResult.status;
        // Status 0 delivers the typeface; any other status goes, unchanged, to FailureRunnable.
        if (status == 0)
        {
            Typeface typeface = typefaceResult.typeface;
            executor.execute(new TypefaceRunnable(callback, typeface, 3, false));
            return;
        }
        executor.execute(new g0.FailureRunnable(callback, status));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void seekTo(int position)
    {
        ((MediaPlayer) second).seekTo(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start()
    {
        // Uses the rate stored on the PlayerController in first.
        setPlaybackSpeed(((h7.PlayerController) first).rate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void pause()
    {
        ((MediaPlayer) second).pause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop()
    {
        ((MediaPlayer) second).stop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
        ((MediaPlayer) second).reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release()
    {
        // Resetting before release leaves the player idle when its resources are freed.
        MediaPlayer mediaPlayer = ((MediaPlayer) second);
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepare()
    {
        ((MediaPlayer) second).prepareAsync();
    }

}
