/*
 * Keeps one Socket.IO client socket for the whole application, created when the application object
 * is built; getSocket always returns that same instance.
 */
package cc.rallatec.hardboiled.ui;

import android.app.Application;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class BaseApplication extends Application {

  private Socket mSocket;

  {
    // A malformed server address becomes an unchecked exception, so building the application fails
    // rather than leaving mSocket null.
    try {
      mSocket = IO.socket("https://www.chat-server.example");
    } catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }
  }

  public Socket getSocket() {
    return mSocket;
  }

}
