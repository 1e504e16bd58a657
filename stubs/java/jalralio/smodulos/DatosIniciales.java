// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos;

import java.math.BigDecimal;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import jalralio.smodulos.jpa.AntifraudeRpm;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Impuesto;
import jalralio.smodulos.jpa.Rpm;
import jalralio.smodulos.jpa.VentaConf;

/** Registros iniciales que el módulo lee; solo crea los que faltan. La empresa queda sin usuario de licencia. */
public class DatosIniciales {

    public static void crear(EntityManagerFactory emf, String urlServicio) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            crear(em, Rpm.class, new Rpm(1, urlServicio, "", "", "", "", 30, false));
            crear(em, Empresa.class, new Empresa(1, ""));
            crear(em, VentaConf.class, new VentaConf(1, 2));
            crear(em, Impuesto.class, new Impuesto(1, new BigDecimal("16")));
            crear(em, AntifraudeRpm.class, new AntifraudeRpm(1, 5, 5, 3, 15, new BigDecimal("3000"), 5, new BigDecimal("500")));
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    private static <T> void crear(EntityManager em, Class<T> tipo, T entidad) {
        if (em.find(tipo, 1) == null) {
            em.persist(entidad);
        }
    }
}
