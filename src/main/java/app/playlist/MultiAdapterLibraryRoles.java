/*
 * One class answers several callback interfaces, and the kind fixed at construction picks the
 * branch each switching method takes. create, apply, onResult and parse switch on kind, with their
 * default branch serving every kind not listed. setEnabled, subscribe and onFailure ignore kind.
 * The JSON parsers share one pattern: they read an object name by name, skip unknown names and
 * check known values for null. After the object closes, they list every absent required field in a
 * single IllegalStateException.
 */
package app.playlist;

import android.util.Base64;
import android.util.JsonReader;
import app.account.CreateAccountClickListener;
import app.callback.ValueCallback;
import session.ChatSession;
import app.component.InstanceFactory;
import app.component.LazyValue;
import app.concurrent.MainThreadExecutor;
import app.fensatix.CrashReporter;
import app.emitter.IEmitter;
import events.ChatEvent;
import app.event.EventType;
import app.failure.FailureCallback;
import app.functional.JsonConsumer;
import app.functional.ObjFunction;
import app.functional.ObjPredicate;
import app.listener.OrderCallback;
import app.listener.ResultHolder;
import app.logging.CrashLogger;
import app.mapping.MappedItem;
import app.report.FileModel;
import app.report.NativeLibraryModel;
import app.report.RolloutVariantModel;
import app.report.ThreadModel;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.serialization.JsonArrayReader;
import app.serialization.JsonValueParser;
import app.serialization.SortFunction;
import app.tags.LibraryTag;
import app.tags.TagPublisher;
import app.wrap.TaggedDelegate;
import app.tracking.EventTracker;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.obnotro.livchat.protocol.nano.VCProto;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import org.webrtc.EglThread;

/**
 * Left out of the build (README): the roles of MultiAdapter that R8 merged in from libraries and that nothing in the
 * app builds, moved here verbatim: Firebase component factories (create), Crashlytics' report JSON parsers (parse),
 * the Facebook SDK codeless switch (setEnabled), a deferred-result check (onResult), an event-payload mapper (apply),
 * a one-object emitter (subscribe) and an empty failure listener. MultiAdapter keeps the app's kinds (2, 12/13/18/19)
 * and the EGL release monitor.
 */
final class MultiAdapterLibraryRoles implements OrderCallback, InstanceFactory, CreateAccountClickListener,
        ValueCallback, ObservableOnSubscribe, ObjFunction, FailureCallback, JsonValueParser {
  /**
   * Chooses the branch in every switch below and never changes after construction.
   */
  public final int kind;

  MultiAdapterLibraryRoles(int i) {
    this.kind = i;
  }

  private final void ignoreResult(ResultHolder resultHolder) {}

  @Override
  public final void onResult(ResultHolder resultHolder) {
    switch (kind) {
      case 1:
        return;
      default:
        resultHolder.get().getClass();
        throw new ClassCastException();
    }
  }

  /**
   * Kinds 3 to 5 return the scheduled executor from the registrar's fields a, c and b, kind 6
   * returns the main-thread executor, and kind 7 defers to the installations registrar. Every
   * other kind builds a TagPublisher over all LibraryTag components the given manager returns.
   */
  @Override
  public final Object create(com.obnotro.livchat.module.billing.util.BillingManager billingManager) {
    switch (kind) {
      case 3:
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
      case 4:
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
      case 5:
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
      case 6:
        LazyValue lazyExecutor = ExecutorsRegistrar.a;
        return MainThreadExecutor.INSTANCE;
      case 7:
        return FirebaseInstallationsRegistrar.a(billingManager);
      default:
        Set set = billingManager.getAll(LibraryTag.class);
        // Double-checked creation of the shared TaggedDelegate: the first read avoids the lock
        // once it is set, and the second read under the class lock stops two threads from each
        // creating one.
        TaggedDelegate delegate = TaggedDelegate.instance;
        if (delegate == null) {
          synchronized (TaggedDelegate.class) {
            delegate = TaggedDelegate.instance;
            if (delegate == null) {
              delegate = new TaggedDelegate(0);
              TaggedDelegate.instance = delegate;
            }
          }
        }
        return new TagPublisher(set, delegate);
    }
  }

  @Override
  public final Object apply(Object obj) {
    switch (kind) {
      case 15:
        return (MappedItem) obj;
      case 23:
        return CrashLogger.process(((ChatEvent) obj).payload, new ChatSession());
      default:
        return CrashLogger.process(((ChatEvent) obj).payload, new ChatSession());
    }
  }

  @Override
  public final void setEnabled(boolean z) {
    if (z) {
      EventTracker tracker = EventTracker.INSTANCE;
      if (!CrashReporter.isTracked(EventTracker.class)) {
        try {
          AtomicBoolean atomicBoolean = EventTracker.enabled;
          atomicBoolean.set(true);
        } catch (Throwable th) {
          CrashReporter.report(th, EventTracker.class);
        }
      }
    } else {
      EventTracker tracker2 = EventTracker.INSTANCE;
      if (!CrashReporter.isTracked(EventTracker.class)) {
        try {
          AtomicBoolean atomicBoolean2 = EventTracker.enabled;
          atomicBoolean2.set(false);
        } catch (Throwable th2) {
          CrashReporter.report(th2, EventTracker.class);
        }
      }
    }
  }

  @Override
  public final Object parse(JsonReader jsonReader) throws IOException {
    String str = null;
    switch (kind) {
      // Kind 26 reads a native library entry. The absence checks run after endObject, so every
      // missing field is reported together.
      case 26:
        String str2 = null;
        String str3 = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String nextName = jsonReader.nextName();
          switch (nextName) {
            case "libraryName":
              str3 = jsonReader.nextString();
              if (str3 == null) {
                throw new NullPointerException("Null libraryName");
              }
              break;
            case "arch":
              str = jsonReader.nextString();
              if (str == null) {
                throw new NullPointerException("Null arch");
              }
              break;
            case "buildId":
              str2 = jsonReader.nextString();
              if (str2 == null) {
                throw new NullPointerException("Null buildId");
              }
              break;
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        // Absent names are collected in the order arch, libraryName, buildId; for example, an
        // object holding only libraryName yields " arch buildId" and the message "Missing required
        // properties: arch buildId".
        String str4 = "";
        if (str == null) {
          str4 = " arch";
        }
        if (str3 == null) {
          str4 = str4.concat(" libraryName");
        }
        if (str2 == null) {
          str4 = str4 + " buildId";
        }
        if (str4.isEmpty()) {
          // The model takes arch first, then libraryName and buildId.
          return new NativeLibraryModel(str, str3, str2);
        }
        throw new IllegalStateException(String.valueOf(str4).length() != 0 ? "Missing required properties:".concat(String.valueOf(str4)) : new String("Missing required properties:"));
      case 27:
        // Kind 27 reads a file entry whose contents arrive as a Base64 string decoded into bytes.
        // Text that is not valid Base64 makes decode throw IllegalArgumentException before the
        // null check.
        String str5 = null;
        byte[] bArr = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String nextName2 = jsonReader.nextName();
          if (nextName2.equals("filename")) {
            str5 = jsonReader.nextString();
            if (str5 == null) {
              throw new NullPointerException("Null filename");
            }
          } else if (!nextName2.equals("contents")) {
            jsonReader.skipValue();
          } else {
            bArr = Base64.decode(jsonReader.nextString(), 2);
            if (bArr == null) {
              throw new NullPointerException("Null contents");
            }
          }
        }
        jsonReader.endObject();
        String str6 = "";
        if (str5 == null) {
          str6 = " filename";
        }
        if (bArr == null) {
          str6 = str6.concat(" contents");
        }
        if (str6.isEmpty()) {
          return new FileModel(str5, bArr);
        }
        throw new IllegalStateException(String.valueOf(str6).length() != 0 ? "Missing required properties:".concat(String.valueOf(str6)) : new String("Missing required properties:"));
      case 28:
        // Kind 28 fills the builder from parameterKey, parameterValue, templateVersion (read with
        // nextLong) and a nested rolloutVariant object. What a missing top-level field does is
        // left to the builder's final call.
        com.google.firebase.messaging.o_2 builder = new com.google.firebase.messaging.o_2(20, false);
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String nextName3 = jsonReader.nextName();
          switch (nextName3) {
            case "parameterKey":
              String nextString = jsonReader.nextString();
              if (nextString != null) {
                builder.b = nextString;
              } else {
                throw new NullPointerException("Null parameterKey");
              }
              break;
            case "templateVersion":
              builder.e = jsonReader.nextLong();
              break;
            case "rolloutVariant":
              jsonReader.beginObject();
              String str7 = null;
              String str8 = null;
              while (jsonReader.hasNext()) {
                String nextName4 = jsonReader.nextName();
                if (nextName4.equals("variantId")) {
                  str8 = jsonReader.nextString();
                  if (str8 == null) {
                    throw new NullPointerException("Null variantId");
                  }
                } else if (!nextName4.equals("rolloutId")) {
                  jsonReader.skipValue();
                } else {
                  str7 = jsonReader.nextString();
                  if (str7 == null) {
                    throw new NullPointerException("Null rolloutId");
                  }
                }
              }
              jsonReader.endObject();
              // The nested object is checked on its own: an inner object holding only variantId
              // throws "Missing required properties: rolloutId" before the outer object finishes.
              String str9 = "";
              if (str7 == null) {
                str9 = " rolloutId";
              }
              if (str8 == null) {
                str9 = str9.concat(" variantId");
              }
              if (str9.isEmpty()) {
                builder.c = new RolloutVariantModel(str7, str8);
              } else {
                throw new IllegalStateException(String.valueOf(str9).length() != 0 ? "Missing required properties:".concat(String.valueOf(str9)) : new String("Missing required properties:"));
              }
              break;
            case "parameterValue":
              String nextString2 = jsonReader.nextString();
              if (nextString2 != null) {
                builder.d = nextString2;
              } else {
                throw new NullPointerException("Null parameterValue");
              }
              break;
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        return builder.n();
      default:
        // Every other kind reads a thread entry. Its frames list is read element by element
        // through SortFunction(1), and importance is read as an int.
        String str10 = null;
        Integer num = null;
        List list = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String nextName5 = jsonReader.nextName();
          switch (nextName5) {
            case "frames":
              list = JsonArrayReader.readList(jsonReader, new SortFunction(1));
              if (list == null) {
                throw new NullPointerException("Null frames");
              }
              break;
            case "name":
              str10 = jsonReader.nextString();
              if (str10 == null) {
                throw new NullPointerException("Null name");
              }
              break;
            case "importance":
              num = Integer.valueOf(jsonReader.nextInt());
              break;
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        // Absent fields are listed as name, importance, frames; for example, {"name":"main"} gives
        // "Missing required properties: importance frames".
        String str11 = "";
        if (str10 == null) {
          str11 = " name";
        }
        if (num == null) {
          str11 = str11.concat(" importance");
        }
        if (list == null) {
          str11 = str11 + " frames";
        }
        if (str11.isEmpty()) {
          return new ThreadModel(str10, num, list);
        }
        throw new IllegalStateException(String.valueOf(str11).length() != 0 ? "Missing required properties:".concat(String.valueOf(str11)) : new String("Missing required properties:"));
    }
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    // A new Object is made per subscription, so no two subscribers receive the same instance. The
    // emitter is cast to IEmitter, so any other emitter type fails with ClassCastException.
    Object obj = new Object();
    ((IEmitter) emitter).emit(obj);
  }

  @Override
  public final void onFailure(Exception exc) {
  }
}
