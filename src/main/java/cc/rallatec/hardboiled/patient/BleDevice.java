package cc.rallatec.hardboiled.patient;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BleDevice extends GeneratedMessageLite<BleDevice, BleDevice.Builder> implements MessageLiteOrBuilder {
    public static final int MAC_FIELD_NUMBER = 1;
    private static final BleDevice DEFAULT_INSTANCE = new BleDevice();
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<BleDevice> PARSER;
    private String mac_ = "";
    private String name_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(BleDevice.class, DEFAULT_INSTANCE);
    }

    private BleDevice() {
    }

    private void clearMac() {
        this.mac_ = getDefaultInstance().getMac();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    static BleDevice getDefaultDevice() {
        return DEFAULT_INSTANCE;
    }

    public static BleDevice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static BleDevice parseDelimitedFrom(InputStream input) throws IOException {
        return (BleDevice) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BleDevice parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<BleDevice> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMac(String value) {
        value.getClass();
        this.mac_ = value;
    }

    private void setMacBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mac_ = value.toStringUtf8();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BleDevice();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"mac_", "name_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BleDevice> parser = PARSER;
                if (parser == null) {
                    synchronized (BleDevice.class) {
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

    public String getMac() {
        return this.mac_;
    }

    public ByteString getMacBytes() {
        return ByteString.copyFromUtf8(this.mac_);
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BleDevice, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(BleDevice.getDefaultDevice());
        }
    }

    public static Builder newBuilder(BleDevice prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BleDevice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BleDevice) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BleDevice parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BleDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BleDevice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BleDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BleDevice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BleDevice parseFrom(InputStream input) throws IOException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BleDevice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BleDevice parseFrom(CodedInputStream input) throws IOException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BleDevice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BleDevice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
