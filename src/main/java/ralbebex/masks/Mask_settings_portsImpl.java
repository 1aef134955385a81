/*
 * Shows and changes the HTTP port of a server configuration file named server8080.xml, which sits
 * in the conf folder under the directory given by the lax.dir system property. show parses that
 * file and puts the port of the first Connector into the edit_editCPorts field. onPressSaveButton
 * rewrites the whole file from fixed text, with only that first port taken from the field. For
 * server installations it also rewrites app_name.txt with the new port and the client's city and
 * state. The edit field is the one piece of state that carries the value from the displayed mask
 * to the save.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implementation of a Mask.
 * The Draw Flow of the Mask is the following:
 *         <ol>
 *         <li> fill data source    </li>
 *         <li> fill plugin container</li>
 *         </ol>
 */
public class Mask_settings_portsImpl extends Mask_settings_portsStub {

    /**
     * The stub's constructor builds the labels, buttons and the port edit field that the methods
     * below read and write.
     */
    public Mask_settings_portsImpl(Session session,String instance) throws PDAppServerException{
        super(session,instance);
    }

    /**
     * Every read or parse failure is caught and printed inside this method, so the mask is still
     * drawn. In that case the edit field keeps whatever value it already held.
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)

    throws PDAppServerException  {


     try{
         // If lax.dir is unset, string concatenation gives the path "null\conf\server8080.xml",
         // and the parse below fails into the Throwable branch.
         String real_path = System.getProperty("lax.dir");
         String   config_path = real_path + "\\conf\\server8080.xml";

         DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
         DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
         Document doc = docBuilder.parse (new File(config_path));

         // normalize text representation
         doc.getDocumentElement().normalize();

         // The list holds every Connector element in the document, in document order, at any
         // depth.
         NodeList listOfConnectors = doc.getElementsByTagName("Connector");
         for(int s=0; s<listOfConnectors.getLength() ; s++)
         {

            // Only the first Connector is read, and later connectors are ignored. If the file has
            // no Connector, the edit field is never set.
            if ( (s==0)  )
            {
               // the port is read from the "port" Parameter of the first connector
               String Servletport = "";

               // The search covers all Parameter elements below the connector. If several are
               // named "port", the last one wins; if none is, the field is set to an empty string.
               // For example, <Parameter name="port" value="8080"/> yields "8080".
               NodeList parameters = ((Element) listOfConnectors.item(s)).getElementsByTagName("Parameter");
               for (int p = 0; p < parameters.getLength(); p++) {
                   Element parameter = (Element) parameters.item(p);
                   if ("port".equals(parameter.getAttribute("name"))) {
                       Servletport = parameter.getAttribute("value");
                   }
               }

                // onPressSaveButton writes this field's value back as the first connector's port.
                edit_editCPorts.setValue(Servletport);
            }
         }

      }catch (SAXParseException err) {
            // SAXParseException must be caught before SAXException because it is a subclass, and
            // the compiler rejects the reverse order.
            System.out.println ("** Parsing error" + ", line " + err.getLineNumber () + ", uri " + err.getSystemId ());
            System.out.println(" " + err.getMessage ());

      }catch (SAXException e) {
            // A SAXException can wrap another exception; the wrapped one is printed if there is
            // one, otherwise the SAXException itself.
            Exception x = e.getException ();
            ((x == null) ? e : x).printStackTrace ();

       }catch (Throwable t) {
          // Catches I/O and parser configuration errors as well, so none of them reach the caller.
          t.printStackTrace ();
       }


        // The field is inserted whether or not the read succeeded, and the mask layout is inserted
        // after the values.
        xmlContainer.insertValue(edit_editCPorts.show(params));
        /* set Mask */
        xmlContainer.insertMask( getMaskLayout() );
    }


public void onActivateICM(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)

    throws PDAppServerException  {

  }

    /**
     * Implementation of Iteraction 'cancelButton'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        
        // Nothing is reread or written; the mask is only redrawn in valueupdate mode.
        xmlContainer.setDrawMode("valueupdate"); 
    }
    /**
     * Implementation of Iteraction 'saveButton'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {

        
        // Uses the same path as show, so the next show reads back the file written here.
        String real_path = System.getProperty("lax.dir");
        String   config_path = real_path + "\\conf\\server8080.xml";

        StringBuffer buffer = new StringBuffer(5000);


        // Writing code to buffer for new file

         buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
         // The whole file is regenerated from fixed text, so any other settings in the existing
         // file are replaced. The HTTP connector comes first on purpose, because show reads the
         // port only from the first Connector.
         buffer.append("\r\n");
         buffer.append("<!--This file, generated by JBuilder, may be deleted and regenerated at any time.-->\r\n");
         buffer.append("<Server>\r\n");
         buffer.append("  <Logger name=\"tc_log\" verbosityLevel=\"INFORMATION\" />\r\n");
         buffer.append("  <Logger name=\"servlet_log\" verbosityLevel=\"INFORMATION\" />\r\n");
         buffer.append("  <Logger name=\"JASPER_LOG\" verbosityLevel=\"INFORMATION\" />\r\n");
         buffer.append("  <ContextManager debug=\"0\" home=\"\" workDir=\"\">\r\n");
         buffer.append("    <ContextInterceptor className=\"org.apache.tomcat.context.WebXmlReader\" />\r\n");
         buffer.append("    <ContextInterceptor className=\"org.apache.tomcat.context.LoaderInterceptor\" />\r\n");
         buffer.append("    <ContextInterceptor className=\"org.apache.tomcat.context.DefaultCMSetter\" />\r\n");
         buffer.append("    <ContextInterceptor className=\"org.apache.tomcat.context.WorkDirInterceptor\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.request.SessionInterceptor\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.request.SimpleMapper1\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.request.InvokerInterceptor\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.request.StaticInterceptor\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.session.StandardSessionInterceptor\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.request.AccessInterceptor\" />\r\n");
         buffer.append("    <RequestInterceptor className=\"org.apache.tomcat.request.SimpleRealm\" />\r\n");
         buffer.append("    <ContextInterceptor className=\"org.apache.tomcat.context.LoadOnStartupInterceptor\" />\r\n");
         buffer.append("    <Connector className=\"org.apache.tomcat.service.PoolTcpConnector\">\r\n");
         buffer.append("      <Parameter name=\"handler\" value=\"org.apache.tomcat.service.http.HttpConnectionHandler\" />\r\n");
         // The typed value is escaped but not checked to be a number. For example, a"b is written
         // as a&quot;b.
         buffer.append("      <Parameter name=\"port\" value=\""+escapeXmlAttribute(edit_editCPorts.getValue())+"\" />\r\n");
         buffer.append("    </Connector>\r\n");
         buffer.append("    <Connector className=\"org.apache.tomcat.service.PoolTcpConnector\">\r\n");
         buffer.append("      <Parameter name=\"handler\" value=\"org.apache.tomcat.service.connector.Ajp12ConnectionHandler\" />\r\n");
         // The second connector's port is fixed at 8087 and cannot be changed from this mask.
         buffer.append("      <Parameter name=\"port\" value=\"8087\" />\r\n");
         buffer.append("    </Connector>\r\n");
         buffer.append("    <Context path=\"\" docBase=\".\\appserver.jar\" debug=\"0\" reloadable=\"true\" />\r\n");
         buffer.append("  </ContextManager>\r\n");
         buffer.append("</Server>\r\n");

        // Writing complate buffer Code to File

            try{
                        // FileWriter truncates the existing file. Any failure is printed and the
                        // save goes on to the application-name step.
                        FileWriter out = new FileWriter(config_path);
                        BufferedWriter buffWriter = new BufferedWriter(out);
                        buffWriter.write(buffer.toString());
                        buffWriter.close();
                 }
                 catch(Exception e)
                   {
                     e.printStackTrace();
                   }


                 // update the application name

               if("server".equals(System.getProperty("installation_type"))){
               // This block runs only when installation_type is exactly "server".
               String city ="";
               String state ="";
               String app_name = "";

               city =application.getConfigurationParameter(session,"client_city","");
               // The comma is added even when the city is empty. Port 8080, city Springfield and
               // state IL give "SIS 10 - Port 8080, Springfield,IL"; an empty city and state give
               // "SIS 10 - Port 8080, ,".
               city+=",";

               state =application.getConfigurationParameter(session,"client_state","");

               app_name= "SIS 10 - Port "+edit_editCPorts.getValue()+", "+city+state;

               String app_Path = System.getProperty("lax.dir");
               String app_File = app_Path+"\\app_name.txt";
               try{
                        // Overwrites app_name.txt in the lax.dir directory.
                        FileWriter out = new FileWriter(app_File);
                        out.write(app_name);
                        out.close();
                 }
                 catch(Exception e)
                   {
                     e.printStackTrace();
                   }
               }

            // The mask is redrawn in valueupdate mode even if either file write failed.
            xmlContainer.setDrawMode("valueupdate");

}

    /**
     * Escapes a value for use inside a double-quoted XML attribute.
     */
    private static String escapeXmlAttribute(String value) {
        // A null value becomes the text "null", the same result string concatenation would give.
        if (value == null) {
            return "null";
        }
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again. For example, "<&" becomes "&lt;&amp;". Single quotes are left as they are
        // because the attribute is double-quoted.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
