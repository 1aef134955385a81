/*
 * Declares the abstract base of the bottom-left supplier mask, which holds one print button and no
 * datasources; the constructor builds the button, and subclasses supply show and
 * onPressPrintListButton.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract  class Mask_main_supplier_bottom_left_maskStub extends PDMaskEquivalent {
  protected PDAppServerXMLButton button_buttonPrintList;
  


  
  /**
   * Casts the session's fileManager parameter to FileManager for PDMaskEquivalent, so a value of
   * another type throws ClassCastException here.
   */
  public Mask_main_supplier_bottom_left_maskStub(Session session, String postfix)throws PDAppServerException{
    super(postfix,(FileManager)session.getParam("fileManager"));
	
    
    // creating field definitions for data bound fields of Button buttonPrintList!
    button_buttonPrintList=new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonPrintList", session.realSessionID));
  }
  
  public String getMaskName(){
    return "main_supplier_bottom_left_mask";
  }
	


  /* method show*/
  public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

  /* method onPressPrintListButton*/
  public abstract void onPressPrintListButton(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

  /* the method valueupdate.*/
  public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    xml_io.setDrawMode("valueupdate");
  }
}
