package cc.rallatec.hardboiled.patient;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class BleBefore extends GeneratedMessageLite<BleBefore, BleBefore.Builder> implements MessageLiteOrBuilder {
    public static final int TIME_FIELD_NUMBER = 1;
    private static final BleBefore DEFAULT_INSTANCE = new BleBefore();
    private static volatile Parser<BleBefore> PARSER;
    private MapFieldLite<String, Long> time_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(BleBefore.class, DEFAULT_INSTANCE);
    }

    private BleBefore() {
    }

    static Map mutableTimeMapOf(BleBefore message) {
        return message.getMutableTimeMap();
    }

    static BleBefore defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static BleBefore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, Long> getMutableTimeMap() {
        return internalGetMutableTime();
    }

    private MapFieldLite<String, Long> internalGetMutableTime() {
        if (!this.time_.isMutable()) {
            this.time_ = this.time_.mutableCopy();
        }
        return this.time_;
    }

    private MapFieldLite<String, Long> internalGetTime() {
        return this.time_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static BleBefore parseDelimitedFrom(InputStream input) throws IOException {
        return (BleBefore) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BleBefore parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<BleBefore> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean containsTime(String key) {
        key.getClass();
        return internalGetTime().containsKey(key);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BleBefore();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"time_", TimeEntryHolder.TIME_ENTRY_DEFAULT};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BleBefore> parser = PARSER;
                if (parser == null) {
                    synchronized (BleBefore.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    public Map<String, Long> getTime() {
        return getTimeMap();
    }

    public int getTimeCount() {
        return internalGetTime().size();
    }

    public Map<String, Long> getTimeMap() {
        return Collections.unmodifiableMap(internalGetTime());
    }

    public long getTimeOrDefault(String key, long defaultValue) {
        key.getClass();
        Map<String, Long> map = internalGetTime();
        boolean containsKey = map.containsKey(key);
        return containsKey ? map.get(key).longValue() : defaultValue;
    }

    public long getTimeOrThrow(String key) {
        key.getClass();
        Map<String, Long> map = internalGetTime();
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        }
        throw new IllegalArgumentException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BleBefore, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(BleBefore.defaultInstanceForBuilder());
        }

        public Builder putTime(String key, long value) {
            key.getClass();
            copyOnWrite();
            BleBefore.mutableTimeMapOf((BleBefore) this.instance).put(key, value);
            return this;
        }

        public Builder removeTime(String key) {
            key.getClass();
            copyOnWrite();
            BleBefore.mutableTimeMapOf((BleBefore) this.instance).remove(key);
            return this;
        }
    }

    public static Builder newBuilder(BleBefore prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BleBefore parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BleBefore) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BleBefore parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BleBefore parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BleBefore parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BleBefore parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BleBefore parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BleBefore parseFrom(InputStream input) throws IOException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BleBefore parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BleBefore parseFrom(CodedInputStream input) throws IOException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BleBefore parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BleBefore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private static abstract class TimeEntryHolder {
        static final MapEntryLite<String, Long> TIME_ENTRY_DEFAULT;

        static {
            TIME_ENTRY_DEFAULT = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.SINT64, 0L);
        }

        private TimeEntryHolder() {
        }
    }
}
