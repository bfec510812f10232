// Stand-in for the host IDE's sample gallery: finds a wizard registered in the plugin.xml files on
// the class path and creates it.
package com.ibm.samplegallery;

import java.net.URL;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.wizard.IWizard;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GalleryWizardActionHelper {

  public static IWizard getSampleGalleryImportWizard(String id) {
    try {
      ClassLoader loader = GalleryWizardActionHelper.class.getClassLoader();
      for (Enumeration urls = loader.getResources("plugin.xml"); urls.hasMoreElements();) {
        NodeList wizards = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(((URL) urls.nextElement()).toString()).getElementsByTagName("wizard");
        for (int i = 0; i < wizards.getLength(); i++) {
          Element wizard = (Element) wizards.item(i);
          if (wizard.getAttribute("id").equals(id)) {
            return (IWizard) loader.loadClass(wizard.getAttribute("class"))
                .getDeclaredConstructor().newInstance();
          }
        }
      }
      return null;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
}
