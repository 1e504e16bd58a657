// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import jalralio.smodulos.jpa.Rpm;

public class RpmController extends Controlador<Rpm> {

    public RpmController() {
        super(Rpm.class);
    }

    public void editarURL(Integer id, String url, int timeout) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            Rpm rpm = em.find(Rpm.class, id);
            rpm.setUrl(url);
            rpm.setTimeout(timeout);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }
}
