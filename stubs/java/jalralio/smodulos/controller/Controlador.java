// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

/** Base de los controladores: cada operación usa su propio EntityManager de la fábrica. */
public abstract class Controlador<T> {

    private final Class<T> tipo;
    private EntityManagerFactory emf;

    protected Controlador(Class<T> tipo) {
        this.tipo = tipo;
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public EntityManager getEntityManager() {
        return emf.createEntityManager();
    }

    public T find(Object id) {
        EntityManager em = getEntityManager();
        try {
            return em.find(tipo, id);
        } finally {
            em.close();
        }
    }

    /** Guarda la entidad en su propia transacción. */
    public void crearConHis(T entidad) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            em.persist(entidad);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /** Guarda la entidad dentro de la transacción ya iniciada en em; los ids generados quedan asignados. */
    public void crearConHis(T entidad, EntityManager em) {
        em.persist(entidad);
        em.flush();
    }

    /** Sin historial de usuario: nadie ha iniciado sesión. */
    public void crearConHisAdmin(T entidad) {
        crearConHis(entidad);
    }

    public void editar(T entidad) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            em.merge(entidad);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /** Fecha y hora del servidor de base de datos. */
    public Date getSystemDate() {
        EntityManager em = getEntityManager();
        try {
            return new Date(((Date) em.createNativeQuery("SELECT LOCALTIMESTAMP").getSingleResult()).getTime());
        } finally {
            em.close();
        }
    }

    /** Primer resultado de la consulta JPQL con los parámetros :p0, :p1... o null. */
    protected T buscar(String jpql, Object... valores) {
        EntityManager em = getEntityManager();
        try {
            TypedQuery<T> q = em.createQuery(jpql, tipo);
            for (int i = 0; i < valores.length; i++) {
                q.setParameter("p" + i, valores[i]);
            }
            List<T> l = q.setMaxResults(1).getResultList();
            return l.isEmpty() ? null : l.get(0);
        } finally {
            em.close();
        }
    }
}
