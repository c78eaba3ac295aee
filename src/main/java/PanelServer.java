/*
 * An AWT admin panel for a virtaula server. It shows the text of the server's socket and lists the
 * user names held in the server's vector. The operator can pick or remove a user, toggle whether
 * new users are accepted and whether the log echoes to the console, and switch the picked user
 * between local and remote. Each listener is a small adapter class that forwards one event to one
 * handler method here, and that handler calls into the server and then refreshes the labels or the
 * list. The picked user is kept in userActivo, which is shared by the list handlers and the
 * Local/Remoto checkboxes; those checkboxes do nothing until a list pick has set it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

public class PanelServer extends Panel
{
  /**
   * Set by genera before any component is built; every handler that reaches the server reads it,
   * so it must be non-null before events arrive.
   */
  virtaula server;

  BorderLayout borderLayout1 = new BorderLayout();
  Panel panel1 = new Panel();
  Button buttonUpdateAll = new Button();
  List listaUsuarios = new List();
  Button Remove = new Button();
  Checkbox checkboxAceptarUsuarios = new Checkbox();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel panel2 = new Panel();
  Checkbox checkboxConsola = new Checkbox();
  Panel panel3 = new Panel();
  Panel panel4 = new Panel();
  Label label1 = new Label();
  Panel panel5 = new Panel();
  GridLayout gridLayout1 = new GridLayout();
  Label labelServerIP = new Label();
  Panel panel6 = new Panel();
  GridLayout gridLayout2 = new GridLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Label label2 = new Label();
  Panel panel7 = new Panel();
  Label labelUserName = new Label();
  GridLayout gridLayout3 = new GridLayout();
  Panel panel8 = new Panel();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel panel9 = new Panel();
  Label labelIP = new Label();
  Label label5 = new Label();
  GridLayout gridLayout4 = new GridLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  /**
   * Groups Local and Remoto so that at most one of the two is checked at a time.
   */
  CheckboxGroup checkboxGroup1 = new CheckboxGroup();
  Checkbox checkboxRemoted = new Checkbox();
  Checkbox checkboxLocal = new Checkbox();
  /**
   * Holds the Local/Remoto pair stacked in gridLayout5 (2 rows, 1 column), above the IP line in
   * panel8.
   */
  Panel panel10 = new Panel();
  GridLayout gridLayout5 = new GridLayout();

  public void setLabelServerIP(String ip)
  {
    labelServerIP.setText(ip);
  }

  /**
   * Shared by both constructors. It stores the server, writes the string of its socket into
   * labelServerIP, then builds the layout; an exception from jbInit is only printed, so the panel
   * can be left partly built.
   */
  public void genera(virtaula serv)
  {
    server = serv;
    setLabelServerIP(server.sock_virtaula.toString());
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PanelServer(virtaula serv)
  {
    genera(serv);
  }

  /**
   * The layout passed to super is replaced by borderLayout1 when genera runs jbInit.
   */
  public PanelServer(virtaula serv, LayoutManager layout)
  {
    super(layout);
    genera(serv);
  }

  void updateAll()
  {
    updateListaUsuarios();
  }

  /**
   * Rebuilds from scratch: clears the list, then adds nombre_usu of each element of server.v in
   * vector order. Entries whose name is null are skipped, a name held twice shows twice, and an
   * element that is not an objetovirtaula throws ClassCastException.
   */
  void updateListaUsuarios()
  {
    Vector v = server.v;
    listaUsuarios.removeAll();
    Enumeration e = v.elements();
    while (e.hasMoreElements()) {
      objetovirtaula OB = (objetovirtaula)e.nextElement();
      if (OB.nombre_usu != null)
        listaUsuarios.add(OB.nombre_usu);
    }
  }

  /**
   * Only looks the name up and stores the result; userActivo becomes null when the server has no
   * such name, and no label changes.
   */
  void selectUsuario(String name)
  {
    System.out.println("selectUsuario Usuario " + name);
    if (server == null) return;
    userActivo = server.getObjeto(name);
  }

  /**
   * The list is rebuilt after the server call so the removed name drops out of it.
   */
  void removeUsuario(String name)
  {
    System.out.println("REMOVE Usuario " + name);
    server.eliminarUsuario(name);
    updateListaUsuarios();
  }

  /**
   * Current pick, shared by selectUsuario, actualizaUsuario and asignarEstadoRemote; null until a
   * name is picked or after a failed lookup.
   */
  objetovirtaula userActivo = null;
  void actualizaUsuario(String name)
  {
    // The name label is set before the lookup, so after a failed lookup it shows the new name
    // while the IP and Local/Remoto still show the previous user.
    labelUserName.setText(name);
    if (server == null) return;
    userActivo = server.getObjeto(name);
    if (userActivo == null) return;
    labelIP.setText(userActivo.getIPInfo());
    boolean estado = userActivo.isRemoto();
    // Example: isRemoto true gives Remoto checked and Local cleared. setState raises no item
    // event, so showing a user does not resend the @:r or @:l command.
    checkboxLocal.setState(!estado);
    checkboxRemoted.setState(estado);

    System.out.println("dir " + userActivo.dir_usu);
    System.out.println("Remote " + userActivo.isRemoto());
    System.out.println("Cliente Activo " + userActivo.isClienteActivado());
    System.out.println("hilo " + userActivo.id_hilo);
    System.out.println("nombre " + userActivo.nombre_usu);
  }

  /**
   * Sends a command built from the selected user's name. For "u1", remote true gives "@:r:u1:" and
   * false gives "@:l:u1:". With no user chosen, nothing is sent.
   */
  void asignarEstadoRemote(boolean remote)
  {
    if (userActivo == null) return;
    userActivo.setRemoto(remote);
    userActivo.manejaMensaje(remote ? "@:r:" + userActivo.nombre_usu + ":" : "@:l:" + userActivo.nombre_usu + ":");
  }

  /**
   * Sets texts, colours and listeners, then nests the panels: update button, list and Remove in
   * the centre; console and accept checkboxes in a 6-row grid on the west; user name, Local/Remoto
   * and IP on the east; server IP on top.
   */
  private void jbInit() throws Exception
  {
    this.setLayout(borderLayout1);
    panel1.setLayout(borderLayout2);
    buttonUpdateAll.setLabel("updateAll");
    buttonUpdateAll.addActionListener(new PanelServer_buttonUpdateAll_actionAdapter(this));
    listaUsuarios.addActionListener(new PanelServer_listaUsuarios_actionAdapter(this));
    Remove.setBackground(Color.red);
    Remove.setLabel("Remove");
    Remove.addActionListener(new PanelServer_Remove_actionAdapter(this));
    listaUsuarios.addItemListener(new PanelServer_listaUsuarios_itemAdapter(this));
    checkboxAceptarUsuarios.setLabel("Aceptar usuarios");
    // The state is set before the listener is attached, so the server receives nothing until the
    // operator first toggles the box.
    checkboxAceptarUsuarios.setState(true);
    checkboxAceptarUsuarios.addItemListener(new PanelServer_checkboxAceptarUsuarios_itemAdapter(this));
    checkboxConsola.setLabel("Monitorización en consola MS-DOS");
    checkboxConsola.setState(true);
    checkboxConsola.addItemListener(new PanelServer_checkboxConsola_itemAdapter(this));
    label1.setText("Server IP");
    panel5.setLayout(gridLayout1);
    panel6.setLayout(gridLayout2);
    gridLayout2.setColumns(1);
    gridLayout2.setRows(6);
    panel2.setLayout(borderLayout3);
    label2.setText("User :");
    panel7.setLayout(gridLayout3);
    labelUserName.setText("");
    panel3.setLayout(borderLayout4);
    label5.setText("IP:");
    panel9.setLayout(gridLayout4);
    labelIP.setText("");
    panel8.setLayout(borderLayout5);
    checkboxRemoted.setCheckboxGroup(checkboxGroup1);
    checkboxRemoted.setLabel("Remoto");
    checkboxRemoted.addItemListener(new PanelServer_checkboxRemoted_itemAdapter(this));
    checkboxLocal.setCheckboxGroup(checkboxGroup1);
    checkboxLocal.setLabel("Local");
    checkboxLocal.addItemListener(new PanelServer_checkboxLocal_itemAdapter(this));
    panel10.setLayout(gridLayout5);
    gridLayout5.setColumns(1);
    gridLayout5.setRows(2);
    this.add(panel1, BorderLayout.CENTER);
    panel1.add(buttonUpdateAll, BorderLayout.NORTH);
    panel1.add(listaUsuarios, BorderLayout.CENTER);
    panel1.add(Remove, BorderLayout.SOUTH);
    this.add(panel2, BorderLayout.WEST);
    panel2.add(panel6, BorderLayout.NORTH);
    panel6.add(checkboxConsola, null);
    panel6.add(checkboxAceptarUsuarios, null);
    this.add(panel3, BorderLayout.EAST);
    panel3.add(panel7, BorderLayout.NORTH);
    panel7.add(label2, null);
    panel7.add(labelUserName, null);
    panel3.add(panel8, BorderLayout.CENTER);
    panel8.add(panel9, BorderLayout.SOUTH);
    panel9.add(label5, null);
    panel9.add(labelIP, null);
    panel8.add(panel10, BorderLayout.NORTH);
    panel10.add(checkboxLocal, null);
    panel10.add(checkboxRemoted, null);
    this.add(panel4, BorderLayout.NORTH);
    panel4.add(panel5, null);
    panel5.add(label1, null);
    panel5.add(labelServerIP, null);
  }

  void buttonUpdateAll_actionPerformed(ActionEvent e)
  {
    updateAll();
    System.out.println("Updated");
  }

  void listaUsuarios_actionPerformed(ActionEvent e)
  {
    selectUsuario(listaUsuarios.getSelectedItem());
    actualizaUsuario(listaUsuarios.getSelectedItem());
  }

  void Remove_actionPerformed(ActionEvent e)
  {
    // With nothing selected, getSelectedItem gives null and that null is passed on as the name.
    removeUsuario(listaUsuarios.getSelectedItem());
  }

  void listaUsuarios_itemStateChanged(ItemEvent e)
  {
    // A plain selection only sets userActivo; the labels change on a double-click.
    selectUsuario(listaUsuarios.getSelectedItem());
  }

  void checkboxAceptarUsuarios_itemStateChanged(ItemEvent e)
  {
    // Pushes the box's new state to the server on every toggle.
    server.setAceptarNewUser(checkboxAceptarUsuarios.getState());
  }

  void checkboxConsola_itemStateChanged(ItemEvent e) {
    server.echoLog(checkboxConsola.getState());
  }

  void checkboxLocal_itemStateChanged(ItemEvent e) {
    // Ignores the event's state and always sends the fixed value for this box.
    asignarEstadoRemote(false);
  }

  void checkboxRemoted_itemStateChanged(ItemEvent e) {
    asignarEstadoRemote(true);
  }
}

/**
 * Forwards the update button's press to buttonUpdateAll_actionPerformed; each adapter below binds
 * one component event to one PanelServer handler in the same way.
 */
class PanelServer_buttonUpdateAll_actionAdapter implements java.awt.event.ActionListener
{
  PanelServer adaptee;

  PanelServer_buttonUpdateAll_actionAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.buttonUpdateAll_actionPerformed(e);
  }
}

class PanelServer_listaUsuarios_actionAdapter implements java.awt.event.ActionListener
{
  PanelServer adaptee;

  PanelServer_listaUsuarios_actionAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.listaUsuarios_actionPerformed(e);
  }
}

class PanelServer_Remove_actionAdapter implements java.awt.event.ActionListener
{
  PanelServer adaptee;

  PanelServer_Remove_actionAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.Remove_actionPerformed(e);
  }
}

class PanelServer_listaUsuarios_itemAdapter implements java.awt.event.ItemListener
{
  PanelServer adaptee;

  PanelServer_listaUsuarios_itemAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.listaUsuarios_itemStateChanged(e);
  }
}

class PanelServer_checkboxAceptarUsuarios_itemAdapter implements java.awt.event.ItemListener
{
  PanelServer adaptee;

  PanelServer_checkboxAceptarUsuarios_itemAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.checkboxAceptarUsuarios_itemStateChanged(e);
  }
}

class PanelServer_checkboxConsola_itemAdapter implements java.awt.event.ItemListener
{
  PanelServer adaptee;

  PanelServer_checkboxConsola_itemAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.checkboxConsola_itemStateChanged(e);
  }
}

class PanelServer_checkboxRemoted_itemAdapter implements java.awt.event.ItemListener
{
  PanelServer adaptee;

  PanelServer_checkboxRemoted_itemAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.checkboxRemoted_itemStateChanged(e);
  }
}

/**
 * Routes the Local box's item events to checkboxLocal_itemStateChanged, which sends the local
 * state.
 */
class PanelServer_checkboxLocal_itemAdapter implements java.awt.event.ItemListener
{
  PanelServer adaptee;

  PanelServer_checkboxLocal_itemAdapter(PanelServer adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.checkboxLocal_itemStateChanged(e);
  }
}
