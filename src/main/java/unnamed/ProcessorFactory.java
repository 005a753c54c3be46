/*
 * Creates PooledProcessor instances that share one ObjectPool owned by the factory. Each processor
 * takes its logger from the context it is created with.
 */
package unnamed;

public final class ProcessorFactory implements ComponentFactory3 {

    public final ObjectPool pool;

    public ProcessorFactory() {
        int defaultCapacity = PoolSizes.defaultCapacity;
        this.pool = new ObjectPool(4);
    }

    @Override
    public final Processor create(ProcessorContext context, ProcessorParams params) {
        Logger logger = context.logger;
        ObjectPool objectPool = this.pool;
        return new PooledProcessor(logger, params, objectPool);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two factories are equal and hash alike, even though each has its own pool.
        return other instanceof ProcessorFactory;
    }

    @Override
    public final int hashCode() {
        return ProcessorFactory.class.hashCode();
    }
}
