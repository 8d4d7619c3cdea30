/*
 * On subscribe it emits the wrapped message, then completion or an error. The thread, the event
 * bus and the emitter all see the message before the upload starts. A failed upload goes straight
 * to the emitter's onError. A successful or failed send goes through MessageStatusObserver, which
 * also saves the message's status.
 */
package app.chat2;


import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import events.ChatEvent;
import model.MessageWrapper;
import upload.UploadOptions;

import java.io.File;

/**
 * Builds an audio message, adds it to the thread and emits it at once; the file upload runs
 * afterwards and the uploaded file's URL is stored and the message sent.
 */
public final class AudioMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String resourcesPath;
    public final long audioLength;
    public final Thread thread;
    public final UploadOptions uploadOptions;

    public AudioMessageSubscriber(MessageBuilder factory, String messageId, String resourcesPath, long audioLength, final Thread thread, final UploadOptions uploadOptions) {
        this.factory = factory;
        this.messageId = messageId;
        this.resourcesPath = resourcesPath;
        this.audioLength = audioLength;
        this.thread = thread;
        this.uploadOptions = uploadOptions;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        message.setType(3);
        message.setResourcesPath(resourcesPath);
        // Stored as a decimal string, so an audioLength of 4200 becomes "4200"; the unit is not
        // fixed by this code.
        message.setValueForKey(String.valueOf(audioLength), "audio-length");
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        // The file is built from the same path stored on the message as its resource path, so that
        // path must point at the audio file to upload.
        File file = new File(resourcesPath);
        AppDataStore.getFileUploader().uploadFile(file, uploadOptions).subscribe(upload -> {
                    // audio-url is written only after the upload succeeds, so it is missing when
                    // the message is first emitted but present before sendMessage runs.
                    message.setValueForKey(upload.getUrl, "audio-url");
                    MessageBuilder.sendMessage(factory, message).subscribe(new MessageStatusObserver(message, messageEmitter));
                }, messageEmitter::onError);
    }
}
