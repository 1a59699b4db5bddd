/*
 * Serializes a LogEvent into protobuf-lite bytes. encode fills a ConfigMessage builder with the
 * event's own fields, a nested device-info message built from NeuronManager's current DeviceInfo
 * and session id, and a nested event-info message built from the event's info. It then attaches
 * one more nested message chosen by the event's runtime subtype, merges the event's attribute map,
 * builds the message and returns its byte encoding. Each direct write to a builder's instance
 * follows a copyOnWrite call, and every string field passes through Objects.requireNonNull, so a
 * null string anywhere in the inputs throws NullPointerException and no bytes are returned.
 */
package bili;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class EventEncoder {
    public byte[] encode(@NonNull LogEvent logEvent) {
        // Start from the default ConfigMessage; every later field is written straight into
        // builder.instance instead of through setter methods, which is why each write needs its
        // own copyOnWrite call first.
        ConfigMessage.Builder builder = (ConfigMessage.Builder) ConfigMessage.DEFAULT_INSTANCE.createBuilder();
        String title = logEvent.title;
        // In the protobuf-lite builder pattern copyOnWrite gives the builder a private instance
        // before it is changed; keep this call ahead of every direct field write added here, or a
        // message already returned by build could be altered.
        builder.copyOnWrite();

        ConfigMessage configMessage = (ConfigMessage) builder.instance;
        // A null title throws NullPointerException at this point; the same applies to every
        // requireNonNull on a string below, so one null field aborts the whole encode.
        Objects.requireNonNull(title);
        configMessage.title = title;

        // Device fields come from the DeviceInfo that NeuronManager holds when encode runs, not
        // from the event, so the same event encoded at another time may carry different device
        // data.
        DeviceInfo deviceInfo = NeuronManager.getInstance().getDeviceInfo();
        DeviceInfoMessage.Builder deviceInfoBuilder = (DeviceInfoMessage.Builder) DeviceInfoMessage.DEFAULT_INSTANCE.createBuilder();
        // level and type are plain ints and are copied without checks; each string field after
        // them is null-checked before it is stored.
        int deviceLevel = deviceInfo.level;

        deviceInfoBuilder.copyOnWrite();
        ((DeviceInfoMessage) deviceInfoBuilder.instance).level = deviceLevel;
        int type = deviceInfo.type;

        deviceInfoBuilder.copyOnWrite();
        ((DeviceInfoMessage) deviceInfoBuilder.instance).type = type;
        String processName = deviceInfo.processName;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(processName);
        deviceInfoMessage.processName = processName;
        String packageName = deviceInfo.packageName;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage2 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(packageName);
        deviceInfoMessage2.packageName = packageName;
        String deviceTag = deviceInfo.tag;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage3 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(deviceTag);
        deviceInfoMessage3.tag = deviceTag;
        String brand = deviceInfo.brand;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage4 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(brand);
        deviceInfoMessage4.brand = brand;
        String threadName = deviceInfo.threadName;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage5 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(threadName);
        deviceInfoMessage5.threadName = threadName;
        String model = deviceInfo.model;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage6 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(model);
        deviceInfoMessage6.model = model;
        String osVersion = deviceInfo.osVersion;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage7 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(osVersion);
        deviceInfoMessage7.osVersion = osVersion;
        // The numeric device fields time, uid and sdkInt are copied unchanged from the same
        // DeviceInfo object fetched above.
        long time = deviceInfo.time;

        deviceInfoBuilder.copyOnWrite();
        ((DeviceInfoMessage) deviceInfoBuilder.instance).time = time;
        int uid = deviceInfo.uid;

        deviceInfoBuilder.copyOnWrite();
        ((DeviceInfoMessage) deviceInfoBuilder.instance).uid = uid;
        int sdkInt = deviceInfo.sdkInt;

        deviceInfoBuilder.copyOnWrite();
        ((DeviceInfoMessage) deviceInfoBuilder.instance).sdkInt = sdkInt;
        String cpuAbi = deviceInfo.cpuAbi;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage8 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(cpuAbi);
        deviceInfoMessage8.cpuAbi = cpuAbi;
        String deviceExtra = deviceInfo.extra;

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage9 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(deviceExtra);
        deviceInfoMessage9.extra = deviceExtra;
        // The session id is fetched from the NeuronManager delegate when encode runs rather than
        // read from DeviceInfo, and a null id throws like the other strings.
        String sessionId = NeuronManager.getInstance().delegate.getSessionId();

        deviceInfoBuilder.copyOnWrite();
        DeviceInfoMessage deviceInfoMessage10 = (DeviceInfoMessage) deviceInfoBuilder.instance;
        Objects.requireNonNull(sessionId);
        deviceInfoMessage10.sessionId = sessionId;
        // The device-info message is built once all its fields are set and is then stored as the
        // config's info field.
        DeviceInfoMessage deviceInfoMessageBuild = (DeviceInfoMessage) deviceInfoBuilder.build();

        builder.copyOnWrite();
        ConfigMessage configMessage2 = (ConfigMessage) builder.instance;
        Objects.requireNonNull(deviceInfoMessageBuild);
        configMessage2.info = deviceInfoMessageBuild;
        EventInfo eventInfo = logEvent.info;
        // A second nested message is built from the event's own EventInfo and ends up in the
        // config's detail field.
        EventInfoMessage.Builder eventInfoBuilder = (EventInfoMessage.Builder) EventInfoMessage.DEFAULT_INSTANCE.createBuilder();
        String eventName = eventInfo.name;

        eventInfoBuilder.copyOnWrite();
        EventInfoMessage eventInfoMessage = (EventInfoMessage) eventInfoBuilder.instance;
        Objects.requireNonNull(eventName);
        eventInfoMessage.name = eventName;
        String eventTag = eventInfo.tag;

        eventInfoBuilder.copyOnWrite();
        EventInfoMessage eventInfoMessage2 = (EventInfoMessage) eventInfoBuilder.instance;
        Objects.requireNonNull(eventTag);
        eventInfoMessage2.tag = eventTag;
        // String.valueOf stores the code as text, so an int code of 42 is written as the string
        // "42".
        String code = String.valueOf(eventInfo.code);

        eventInfoBuilder.copyOnWrite();
        EventInfoMessage eventInfoMessage3 = (EventInfoMessage) eventInfoBuilder.instance;
        Objects.requireNonNull(code);
        eventInfoMessage3.code = code;
        String source = eventInfo.source;

        eventInfoBuilder.copyOnWrite();
        EventInfoMessage eventInfoMessage4 = (EventInfoMessage) eventInfoBuilder.instance;
        Objects.requireNonNull(source);
        eventInfoMessage4.source = source;
        // priority is an int and is copied without a null check.
        int priority = eventInfo.priority;

        eventInfoBuilder.copyOnWrite();
        ((EventInfoMessage) eventInfoBuilder.instance).priority = priority;
        String summary = eventInfo.summary;

        eventInfoBuilder.copyOnWrite();
        EventInfoMessage eventInfoMessage5 = (EventInfoMessage) eventInfoBuilder.instance;
        Objects.requireNonNull(summary);
        eventInfoMessage5.summary = summary;
        String detail = eventInfo.detail;

        eventInfoBuilder.copyOnWrite();
        EventInfoMessage eventInfoMessage6 = (EventInfoMessage) eventInfoBuilder.instance;
        Objects.requireNonNull(eventInfoMessage6);
        Objects.requireNonNull(detail);
        eventInfoMessage6.detail = detail;
        // The finished event-info message is stored as the config's detail field.
        EventInfoMessage eventInfoMessageBuild = (EventInfoMessage) eventInfoBuilder.build();

        builder.copyOnWrite();
        ConfigMessage configMessage3 = (ConfigMessage) builder.instance;
        Objects.requireNonNull(eventInfoMessageBuild);
        configMessage3.detail = eventInfoMessageBuild;
        // author is read from the event's info but stored on the top-level config, not inside the
        // event-info message.
        String author = logEvent.info.author;

        builder.copyOnWrite();
        ConfigMessage configMessage4 = (ConfigMessage) builder.instance;
        Objects.requireNonNull(author);
        configMessage4.author = author;
        // timestamp, url, level, duration, startTime, count and state are copied from the event as
        // they are.
        long timestamp = logEvent.timestamp;

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).timestamp = timestamp;
        String url = logEvent.url;

        builder.copyOnWrite();
        ConfigMessage configMessage5 = (ConfigMessage) builder.instance;
        Objects.requireNonNull(url);
        configMessage5.url = url;
        int level = logEvent.level;

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).level = level;
        long duration = logEvent.duration;

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).duration = duration;
        long startTime = logEvent.startTime;

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).startTime = startTime;
        // endTime is the wall-clock time of encoding rather than an event field, so encoding the
        // same event twice yields different bytes.
        long endTime = System.currentTimeMillis();

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).endTime = endTime;
        int count = logEvent.count;

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).count = count;
        int state = logEvent.state;

        builder.copyOnWrite();
        ((ConfigMessage) builder.instance).state = state;
        // The subtype checks run in this order and at most one branch executes; an event matching
        // none of the four types gets no extra nested message at all.
        if (logEvent instanceof SimpleEvent) {
            // A SimpleEvent has no data of its own, so a non-null but empty message is stored in
            // the extra field.
            EmptyMessage emptyMessageBuild = (EmptyMessage) EmptyMessage.DEFAULT_INSTANCE.createBuilder().build();

            builder.copyOnWrite();
            ConfigMessage configMessage6 = (ConfigMessage) builder.instance;
            configMessage6.extra = emptyMessageBuild;
        } else if (logEvent instanceof ParcelableResult) {
            // For a ParcelableResult each ItemSource becomes one EventItem holding its key and
            // attributes, and the collected items go into an EventBatch stored as the config's
            // meta field.
            EventBatch.EventBatchBuilder batchBuilder = (EventBatch.EventBatchBuilder) EventBatch.DEFAULT_INSTANCE.createBuilder();
            ParcelableResult parcelableResult = (ParcelableResult) logEvent;
            ArrayList arrayList = new ArrayList();
            for (ItemSource itemSource : parcelableResult.items) {
                EventBatch.EventItem.EventItemBuilder itemBuilder = (EventBatch.EventItem.EventItemBuilder) EventBatch.EventItem.DEFAULT_INSTANCE.createBuilder();
                String key = itemSource.key;

                itemBuilder.copyOnWrite();
                EventBatch.EventItem eventItem = (EventBatch.EventItem) itemBuilder.instance;
                Objects.requireNonNull(key);
                // The item's key is stored in the EventItem's value field.
                eventItem.value = key;
                Map<String, String> itemAttributes = itemSource.attributes;

                itemBuilder.copyOnWrite();
                EventBatch.EventItem eventItem2 = (EventBatch.EventItem) itemBuilder.instance;
                ProtoMapField itemAttributeField = eventItem2.attributes;
                // The attribute field is swapped for a mutable copy only when it is not already
                // mutable, so putAll below always writes into a map that belongs to this item.
                if (!itemAttributeField.mutable) {
                    eventItem2.attributes = itemAttributeField.mutableCopy();
                }
                eventItem2.attributes.putAll(itemAttributes);
                arrayList.add((EventBatch.EventItem) itemBuilder.build());
            }

            batchBuilder.copyOnWrite();
            EventBatch eventBatch = (EventBatch) batchBuilder.instance;
            ProtoInternal.ProtoList<EventBatch.EventItem> items = eventBatch.items;
            // The batch's item list is likewise replaced with a mutable copy before anything is
            // added to it.
            if (!((ProtoAbstractList) items).mutable) {
                eventBatch.items = ProtoMessage.mutableCopy(items);
            }

            Collection targetItems = eventBatch.items;
            // Every element must be non-null before the list is copied in
            if (arrayList instanceof ProtoLazyStringList) {
                Iterator<?> iterator = ((ProtoLazyStringList) arrayList).getUnderlyingElements().iterator();
                while (iterator.hasNext()) {
                    Objects.requireNonNull(iterator.next());
                }
            } else {
                for (Object element : arrayList) {
                    Objects.requireNonNull(element);
                }
            }
            // The converted items are appended in the order the source items were iterated.
            targetItems.addAll(arrayList);
            EventBatch eventBatchBuild = (EventBatch) batchBuilder.build();

            builder.copyOnWrite();
            ConfigMessage configMessage7 = (ConfigMessage) builder.instance;
            configMessage7.meta = eventBatchBuild;
        } else if (logEvent instanceof DownloadTask2) {
            // For a DownloadTask2 the task's fields are copied into a PlaybackStats message stored
            // as the config's header; path goes to sessionId, state to status, startedAt to
            // durationMs, updatedAt to startTimeMs and totalBytes to endTimeMs.
            DownloadTask2 downloadTask2 = (DownloadTask2) logEvent;
            PlaybackStats.Builder statsBuilder = (PlaybackStats.Builder) PlaybackStats.DEFAULT_INSTANCE.createBuilder();
            String path = downloadTask2.path;

            statsBuilder.copyOnWrite();
            PlaybackStats playbackStats = (PlaybackStats) statsBuilder.instance;
            Objects.requireNonNull(path);
            playbackStats.sessionId = path;
            int taskState = downloadTask2.state;

            statsBuilder.copyOnWrite();
            ((PlaybackStats) statsBuilder.instance).status = taskState;
            long startedAt = downloadTask2.startedAt;

            statsBuilder.copyOnWrite();
            ((PlaybackStats) statsBuilder.instance).durationMs = startedAt;
            long updatedAt = downloadTask2.updatedAt;

            statsBuilder.copyOnWrite();
            ((PlaybackStats) statsBuilder.instance).startTimeMs = updatedAt;
            long totalBytes = downloadTask2.totalBytes;

            statsBuilder.copyOnWrite();
            ((PlaybackStats) statsBuilder.instance).endTimeMs = totalBytes;
            PlaybackStats playbackStatsBuild = (PlaybackStats) statsBuilder.build();

            builder.copyOnWrite();
            ConfigMessage configMessage8 = (ConfigMessage) builder.instance;
            configMessage8.header = playbackStatsBuild;
        } else if (logEvent instanceof ButtonStyler) {
            // For a ButtonStyler the name, description, dimensions, URLs, author, timing, codec,
            // tag, category, extra and offsets are copied field by field into a VideoInfo2 message
            // stored as the config's footer; every string among them must be non-null.
            ButtonStyler buttonStyler = (ButtonStyler) logEvent;
            VideoInfo2.Builder videoInfoBuilder = (VideoInfo2.Builder) VideoInfo2.DEFAULT_INSTANCE.createBuilder();
            String videoName = buttonStyler.name;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo2 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(videoName);
            videoInfo2.name = videoName;
            String description = buttonStyler.description;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo22 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(description);
            videoInfo22.description = description;
            int width = buttonStyler.width;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).width = width;
            int height = buttonStyler.height;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).height = height;
            String coverUrl = buttonStyler.coverUrl;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo23 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(coverUrl);
            videoInfo23.coverUrl = coverUrl;
            String videoUrl = buttonStyler.videoUrl;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo24 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(videoUrl);
            videoInfo24.videoUrl = videoUrl;
            String thumbUrl = buttonStyler.thumbUrl;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo25 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(thumbUrl);
            videoInfo25.thumbUrl = thumbUrl;
            String videoAuthor = buttonStyler.author;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo26 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(videoAuthor);
            videoInfo26.author = videoAuthor;
            int videoDuration = buttonStyler.duration;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).duration = videoDuration;
            int fileSize = buttonStyler.fileSize;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).fileSize = fileSize;
            int fps = buttonStyler.fps;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).fps = fps;
            int codec = buttonStyler.codec;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).codec = codec;
            int rotation = buttonStyler.rotation;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).rotation = rotation;
            String videoTag = buttonStyler.tag;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo27 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(videoTag);
            videoInfo27.tag = videoTag;
            String category = buttonStyler.category;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo28 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(category);
            videoInfo28.category = category;
            String videoExtra = buttonStyler.extra;

            videoInfoBuilder.copyOnWrite();
            VideoInfo2 videoInfo29 = (VideoInfo2) videoInfoBuilder.instance;
            Objects.requireNonNull(videoExtra);
            videoInfo29.extra = videoExtra;
            int startOffset = buttonStyler.startOffset;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).startOffset = startOffset;
            int endOffset = buttonStyler.endOffset;

            videoInfoBuilder.copyOnWrite();
            ((VideoInfo2) videoInfoBuilder.instance).endOffset = endOffset;
            VideoInfo2 videoInfo2Build = (VideoInfo2) videoInfoBuilder.build();

            builder.copyOnWrite();
            ConfigMessage configMessage9 = (ConfigMessage) builder.instance;
            configMessage9.footer = videoInfo2Build;
        }
        // Attributes are merged for every event type, after whichever subtype branch ran.
        Map<String, String> attributes = logEvent.attributes;

        builder.copyOnWrite();
        ConfigMessage configMessage10 = (ConfigMessage) builder.instance;
        ProtoMapField attributeField = configMessage10.attributes;
        // As with the item attributes, the map is made mutable before putAll so the default
        // message's map is never written to.
        if (!attributeField.mutable) {
            configMessage10.attributes = attributeField.mutableCopy();
        }
        configMessage10.attributes.putAll(attributes);
        // build produces the finished message and toByteArray returns its protobuf wire encoding.
        return ((ConfigMessage) builder.build()).toByteArray();
    }
}
