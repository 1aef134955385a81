package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Mask for the upper-left panel of the repair-group screen. Each handler sets which buttons are
 * enabled, runs the callback named in a mask parameter, and redraws in value-update mode.
 */
public class Mask_main_repair_groups_top_left_maskImpl extends Mask_main_repair_groups_top_left_maskStub{

   /**
    * Constructor de la mascara.
    * 
    * @param session Sesion de usuario.
    * @param instance Instancia de la mascara.
    * @throws PDAppServerException
    */
   public Mask_main_repair_groups_top_left_maskImpl (Session session, String instance )throws PDAppServerException
   {
      super(session,instance);
   }

   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
      // Idle state: Edit, New and Delete enabled, Save and Cancel disabled. The last flag (search)
      // has no matching button and is ignored.
      changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
      
      xmlContainer.insertMask(getMaskLayout());
   }

   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
      // Entering creation mode: only Save and Cancel stay enabled until the user saves or cancels.
      changeButtonStatus(false, false, false, true, true, false, params, xmlContainer);
      
      try
      {
    	  // Incrementa el contador de grupos de reparacion en la configuracion
    	  String rg_number = application.getConfigurationParameter(session, "repair_group_number");
    	  
    	  // The counter is read and written back as a string. Whatever getInt returns for an
    	  // unparsable value, one is added to it.
    	  int tmp = getInt(rg_number) + 1;
    	  
    	  // If the increment is not positive (for example on overflow past Integer.MAX_VALUE), the
    	  // old string is written back unchanged, so the counter never wraps to a negative value.
    	  if (tmp > 0)
    		  rg_number = "" + tmp;
    	  
    	  application.setConfigurationParameter(session, "repair_group_number", rg_number);
    	  
         // The callback names come from mask parameters, so the target functions can change
         // without changing this class.
         String callback_function = getMaskStringParam("onAddRepairGroup");
         
         callbackFunction(callback_function ,session, params, xmlContainer);
         
         // Runs after the add callback so the disable step acts on the state that callback leaves
         // behind.
         String disableButtons = getMaskStringParam("disableAddItems");
         callbackFunction(disableButtons, session, params, xmlContainer);         

      }
      catch (Exception ex)
      {
         // Any failure is recorded with setError instead of being thrown. The button states set
         // above and the redraw below still take effect.
         setError(session.realSessionID,getMaskName(), "onPressNewButton", -1, ex.getMessage());
      }
      
      // Applies to both the success and the error path, so the button changes reach the client
      // either way.
      xmlContainer.setDrawMode("valueupdate");
   }
   
   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
      // Back to the idle button state before the cancel callback runs.
      changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
      
      try
      {
    	  String callback_function = getMaskStringParam("onCancelRepairGroup");
    	  callbackFunction(callback_function, session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onPressCancelButton", -1, ex.getMessage());
      }
      
      xmlContainer.setDrawMode("valueupdate");
   }

   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
      // Unlike the other actions, Delete changes no buttons here. onRepairGroupDeleted sets the
      // state after the delete finishes.
      try
      {
    	  String callback_function = getMaskStringParam("onDeleteRepairGroup");
    	  callbackFunction(callback_function, session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onPressDeleteButton", -1, ex.getMessage());
      }
      
      xmlContainer.setDrawMode("valueupdate");
   }

   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
	   // Delete stays enabled while editing, unlike in creation mode.
	   changeButtonStatus(false, false, true, true, true, false, params, xmlContainer);
	   
	   try
      {
    	  String callback_function = getMaskStringParam("onEditRepairGroup");
    	  callbackFunction(callback_function, session, params, xmlContainer);
    	  
    	  String disableButtons = getMaskStringParam("disableAddItems");
          callbackFunction(disableButtons, session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onPressEditButton", -1, ex.getMessage());
      }
	   
      xmlContainer.setDrawMode("valueupdate");
   }

   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
	   changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
	   
      try
      {
    	  String callback_function = getMaskStringParam("onSaveRepairGroup");
    	  callbackFunction(callback_function, session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onPressSaveButton", -1, ex.getMessage());
      }
      
      xmlContainer.setDrawMode("valueupdate");
   }
   
   /**
    * 
    * @param session		Sesion de usuario.
    * @param params		Parametros de entrada.
    * @param xmlContainer	Contenedor XML con los parametros de salida.
    * @throws PDAppServerException
    */
   public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
         throws PDAppServerException
   {
      try
      {
        // This callback name is fixed in code, not read from a mask parameter like the others.
        callbackFunction("onCloseRepairGroupsWindow", session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onClose", -1, ex.getMessage());
      }
      
      xmlContainer.setDrawMode("valueupdate");
   }
   
   /**
    * Change buttons' status
    * 
    * @param btnEdit
    * @param btnNew
    * @param btnDelete
    * @param btnSave
    * @param btnCancel
    * @param btnSearch
    * @param params
    * @param xmlContainer
    * @throws PDAppServerException
    */
   private void changeButtonStatus(boolean btnEdit, boolean btnNew,
		   	boolean btnDelete, boolean btnSave, boolean btnCancel, boolean btnSearch,
		   	Hashtable params,	XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
      // Each flag maps to "enabled" or "disabled". buttonClose is never changed here, and
      // btnSearch is accepted but not used.
      if(btnCancel) this.button_buttonCancel.setVisibleState("enabled");
      else this.button_buttonCancel.setVisibleState("disabled");
      
      if(btnDelete) this.button_buttonDelete.setVisibleState("enabled");
      else this.button_buttonDelete.setVisibleState("disabled");
      
      if(btnEdit) this.button_buttonEdit.setVisibleState("enabled");
      else this.button_buttonEdit.setVisibleState("disabled");
      
      if(btnNew) this.button_buttonNew.setVisibleState("enabled");
      else this.button_buttonNew.setVisibleState("disabled");
      
      if(btnSave) this.button_buttonSave.setVisibleState("enabled");
      else this.button_buttonSave.setVisibleState("disabled");
      
      // Every button is re-sent to the client on each call, not only the ones whose state changed.
      xmlContainer.insertValue(this.button_buttonCancel.show(params));
      xmlContainer.insertValue(this.button_buttonDelete.show(params));
      xmlContainer.insertValue(this.button_buttonEdit.show(params));
      xmlContainer.insertValue(this.button_buttonNew.show(params));
      xmlContainer.insertValue(this.button_buttonSave.show(params));
   }
   
   public void onRepairGroupSelected(Session session, Hashtable params, 
		   XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
	   changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
	   
      try
      {
         String callback_function = getMaskStringParam("onRepairGroupSelected");

         callbackFunction(callback_function ,session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onRepairGroupSelected", -1, ex.getMessage());
      }
      
      xmlContainer.setDrawMode("valueupdate");
   }
   
   public void onRepairGroupDeleted(Session session, Hashtable params, 
		   XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
	   // With no group selected after a delete, Edit and Delete are disabled and only New stays
	   // enabled.
	   changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
	   
      try
      {
         String callback_function = getMaskStringParam("onRepairGroupDeleted");

         callbackFunction(callback_function ,session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onRepairGroupDeleted", -1, ex.getMessage());
      }
      
      xmlContainer.setDrawMode("valueupdate");
   }
   
   public void onReloadValues(Session session, Hashtable params, 
		   XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
      // This handler leaves the buttons and draw mode as they are.
      try
      {
         callbackFunction(getMaskStringParam("onReloadValues") ,session, params, xmlContainer);
      }
      catch (Exception ex)
      {
         setError(session.realSessionID,getMaskName(), "onReloadValues", -1, ex.getMessage());
      }
   }
}
