// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import javax.persistence.*;

/** Datos de la empresa; usuario es el usuario registrado de la licencia. */
@Entity
public class Empresa {

    @Id
    private Integer empId;
    private String usuario;

    public Empresa() {
    }

    public Empresa(Integer empId, String usuario) {
        this.empId = empId;
        this.usuario = usuario;
    }

    public String getUsuario() { return usuario; }
    public void setUsuario(String usuario) { this.usuario = usuario; }
}
