package example;

import org.eclipse.swt.widgets.Display;

import com.ibm.sample.helloworld.HelloWorldActionDelegate;
import com.ibm.sample.helloworld.HelloWorldPlugin;

/**
 * The host's part: runs the Hello World sample's gallery action.
 */
public class HelloWorld {
    public static void main(String[] args) {
        Display display = new Display();
        new HelloWorldPlugin();
        new HelloWorldActionDelegate().run(null);
        display.dispose();
    }
}
